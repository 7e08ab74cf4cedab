/*
 * Shows a paged list of courses of one kind, chosen by the type and class intent extras, and opens
 * a course detail page when a row is tapped. The base list activity supplies list, adapter, topbar
 * and asyCallBack, and calls back into getAdapter, initData, setUpTopBar and getTopTitle. Each
 * page request sends CourseIndexJson the type, the class, the stored user id and the page number
 * as a string. The TYPE extra also decides the title and whether a search button appears.
 */
package com.belrivel.youke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.adapter.HomeCourseAdapter;
import com.belrivel.youke.base.BaseListActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.CourseIndexJson;
import com.belrivel.youke.conn.WeblistIndexJson;
import com.fenrilio.helper.util.UtilApp;

public class LiveCourseListActivity extends BaseListActivity<WeblistIndexJson.RespBean.DataBean.ClassBean> {
    /**
     * Values of the TYPE extra; they are compared as strings against that extra in setUpTopBar and
     * getTopTitle and passed unchanged to the server in initData.
     */
    public static final String TYPE_LIVE = "1";
    public static final String TYPE_RECORD = "2";
    public static final String TYPE_FREE = "3";
    public static final String TYPE_RECOMMEND = "4";
    public static final String TYPE_FANTASTIC_LIVE ="8";
    public static final String TYPE_FOURTH_TYPE ="7";
    public static final String TYPE_THRID_TYPE ="6";
    public static final String CLASS = "class";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Runs after super.onCreate because the adapter the listener is attached to must already
        // exist; page 1 is the first page requested.
        initData(1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's id string becomes the id extra of CourseDetailActivity, opened
                // through startVerifyActivity.
                startVerifyActivity( CourseDetailActivity.class,
                        new Intent().putExtra("id",list.get(position).getIdString()));
            }
        });

    }

    @Override
    protected void setUpTopBar() {
        super.setUpTopBar();
        // Only types 6 and 7 get no search button; any other value, including a missing extra,
        // adds one that opens SearchActivity.
        if(!TextUtils.equals(getIntent().getStringExtra(TYPE),TYPE_THRID_TYPE)&&!TextUtils.equals(getIntent().getStringExtra(TYPE),TYPE_FOURTH_TYPE))
        {
            topbar.addRightImageButton(R.mipmap.search_rght_menu, R.id.searchid)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startVerifyActivity(SearchActivity.class);
                        }
                    });
        }

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new HomeCourseAdapter(list);
    }

    @Override
    protected void initData(int page) {
        new CourseIndexJson(asyCallBack,getIntent().getStringExtra(TYPE),
                getIntent().getStringExtra(CLASS), MyApplication.preference.getUid(),Integer.toString(page))
                .execute(false);
    }

    @Override
    protected String getTopTitle() {
        // The TYPE extra must be present here, because switching on a null String throws
        // NullPointerException.
        switch (getIntent().getStringExtra(TYPE))
        {
            case TYPE_LIVE:
                // When the app's version code equals the number held by MyApplication.check, a
                // fixed text replaces the string resource; for example, with both values at 12,
                // the fixed text is returned.
                if (UtilApp.versionCode()==MyApplication.check.getCheckNum())
                {
                    return "视频课";
                }else {
                    return getString(R.string.live_course);
                }
            case TYPE_RECORD:
                return getString(R.string.record_course);
            case TYPE_FREE:
                return getString(R.string.free_course);
            case TYPE_RECOMMEND:
                return getString(R.string.recommend_course);
            // Types 7 and 6 take their title straight from the TITLE extra, so callers using these
            // types must supply it.
            case TYPE_FOURTH_TYPE:
            case TYPE_THRID_TYPE:
                return getIntent().getStringExtra(TITLE);
            case TYPE_FANTASTIC_LIVE:
                if (UtilApp.versionCode()==MyApplication.check.getCheckNum())
                {
                    return "精彩视频";
                }else {
                    return getString(R.string.fantastic_show);
                }
            // Any unlisted type gets the same title as TYPE_LIVE, including the same version-code
            // check.
            default:
                if (UtilApp.versionCode()==MyApplication.check.getCheckNum())
                {
                    return "视频课";
                }else {
                    return getString(R.string.live_course);
                }
        }
    }
}
