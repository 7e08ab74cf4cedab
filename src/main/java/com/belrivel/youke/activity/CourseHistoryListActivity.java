/*
 * Lists the signed-in user's watch history and opens a tapped entry in the live room or the video
 * player. BaseListActivity supplies list, adapter and asyCallBack. This class provides the row
 * adapter, the page request and the title, and it loads page 1 in onCreate.
 */
package com.belrivel.youke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.adapter.HistoryAdapter;
import com.belrivel.youke.base.BaseListActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.CourseWatchListJson;

public class CourseHistoryListActivity extends BaseListActivity<CourseWatchListJson.CourseWatchListBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is used right after super.onCreate, so it must be ready by the time that
        // call returns.
        initData(1);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseWatchListJson.CourseWatchListBean data = list.get(position);
                // Live courses open the live room unless a recording is available
                if (TextUtils.equals("1", data.getType()) || (TextUtils.equals("3", data.getType()) && TextUtils.equals("1", data.getIslive()))) {
                    // Example: livestate "1" opens LiveActivity even when a video exists. With any
                    // other livestate, a non-empty video plays the recording, and an empty video
                    // still opens LiveActivity.
                    if (TextUtils.equals("1", data.getLivestate()) || TextUtils.isEmpty(data.getVideo())) {
                        Intent intent = new Intent(context, LiveActivity.class);
                        intent.putExtra("id", list.get(position).getCourse_id());
                        intent.putExtra("imroom", list.get(position).getImroom());
                        intent.putExtra("url", list.get(position).getHttpPullurl());
                        intent.putExtra("title", list.get(position).getTitle());
                        intent.putExtra("jid", list.get(position).getZid());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PlayVideoActivity.class);
                        intent.putExtra("jid", list.get(position).getZid());
                        intent.putExtra("id", list.get(position).getCourse_id());
                        intent.putExtra("url", list.get(position).getVideo());
                        intent.putExtra("title", list.get(position).getTitle());
                        // The history row's time is passed under the "position" extra.
                        intent.putExtra("position", list.get(position).getTime());
                        startActivity(intent);
                    }
                } else {
                    // Every other type plays the recording with the same extras as the branch
                    // above.
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("jid", list.get(position).getZid());
                    intent.putExtra("id", list.get(position).getCourse_id());
                    intent.putExtra("url", list.get(position).getVideo());
                    intent.putExtra("title", list.get(position).getTitle());
                    intent.putExtra("position", list.get(position).getTime());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {

        return new HistoryAdapter(R.layout.item_history, list);
    }

    @Override
    protected void initData(int page) {
        // Requests one history page for the signed-in uid; the flag given to execute is true only
        // for page 1.
        new CourseWatchListJson(asyCallBack, MyApplication.preference.getUid(), Integer.toString(page))
                .execute(page == 1);
    }

    @Override
    protected String getTopTitle() {
        return getString(R.string.watch_history);
    }

}
