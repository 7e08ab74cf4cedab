/*
 * Shows one course's details as two swipeable pages under a tab bar with a sliding underline.
 * onCreate builds both fragments with the course id from the launching intent and hands them, with
 * their titles, to a FixPagerAdapter. It then builds a CommonNavigator whose tabs switch the
 * ViewPager when tapped, and ViewPagerHelper.bind keeps the tabs following the pager's swipes. It
 * finishes by sending two MemberMyDetailJson requests for the same id.
 */
package com.belrivel.youke.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrivel.youke.R;
import com.belrivel.youke.adapter.FixPagerAdapter;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.conn.MemberMyDetailJson;
import com.belrivel.youke.fragment.MyCourseChapterFragment;
import com.belrivel.youke.fragment.MyCourseEvaluationFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyCourseDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    MagicIndicator magicIndicator;
    @BindView(R.id.empty)
    QMUIEmptyView empty;


    //课程id
    public static final String ID = "id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_detail);
        // Binding must follow setContentView, because the fields are looked up in the content just
        // set.
        ButterKnife.bind(this);
        topbar.setTitle(getString(R.string.course_detail));
        // The back button calls onBackPressed, so it behaves like the system back key.
        topbar.addLeftImageButton(R.mipmap.iv_back_white, R.id.backid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        MyCourseEvaluationFragment evaluationFragment = new MyCourseEvaluationFragment();
        MyCourseChapterFragment chapterFragment = new MyCourseChapterFragment();
        // One Bundle is given to both fragments, so both receive the same id. If the intent has no
        // id extra, the value stored is null.
        Bundle bundle = new Bundle();
        bundle.putString(ID, getIntent().getStringExtra(ID));
        chapterFragment.setArguments(bundle);
        evaluationFragment.setArguments(bundle);
        // The fragment order must match titles: index 0 is the chapter fragment and index 1 the
        // evaluation fragment. The tab index passed to setCurrentItem relies on this order.
        fragments.add(chapterFragment);
        fragments.add(evaluationFragment);
        final String[] titles = new String[]{"章节", "评论"};
        FixPagerAdapter pagerAdapter = new FixPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the bar's width instead of letting the bar
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.colorDarkGray));
                titleView.setSelectedColor(getResources().getColor(R.color.colorBlue));
                titleView.setText(titles[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // index is final so that the listener can capture it; tapping tab 1 selects page
                // 1.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //指示器高度
                indicator.setLineHeight(QMUIDisplayHelper.dp2px(context, 3));
                //指示器宽度
                indicator.setLineWidth(QMUIDisplayHelper.dp2px(context, 50));
                indicator.setColors(getResources().getColor(R.color.colorBlue));
                // MODE_EXACTLY draws the line at the 50dp width set above rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        viewPager.setAdapter(pagerAdapter);
        // Binding after both the navigator and the pager adapter are set lets the indicator follow
        // page scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The two requests differ only in their second argument, and each one uses a fresh
        // AsyCallBack.
        new MemberMyDetailJson(new AsyCallBack<>(), "1", "1", getIntent().getStringExtra(ID)).execute();
        new MemberMyDetailJson(new AsyCallBack<>(), "1", "2", getIntent().getStringExtra(ID)).execute();
    }
}
