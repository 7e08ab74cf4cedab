/*
 * Shows a course's chapters in one list with no paging, loaded when the activity is created and
 * again on pull-to-refresh. The course id comes from argument "id" and the user id from
 * MyApplication.preference. The onload flag, set in onStart and cleared in onEnd, keeps a refresh
 * from starting a second request while one is out. Each answer builds a new adapter that replaces
 * the old one.
 */
package com.belrivel.youke.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrivel.youke.R;
import com.belrivel.youke.adapter.ChapterListSimpleAdapter;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.bean.ChapterBean;
import com.belrivel.youke.conn.CourseDetailChapterJson;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class CourseChapterFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ChapterListSimpleAdapter adapter;
    Unbinder unbinder;

    /**
     * True from onStart to onEnd of the chapter request.
     */
    private boolean onload = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh that arrives during a request only clears its spinner.
                if (!onload)
                    initData();
                else
                    refreshLayout.setRefreshing(false);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initData() {
        // The fragment needs arguments holding key "id"; without them getArguments() is null and
        // this line throws.
        new CourseDetailChapterJson(new AsyCallBack<CourseDetailChapterJson.RespBean>() {
            @Override
            public void onStart(int what) throws Exception {
                super.onStart(what);
                onload = true;
            }

            @Override
            public void onSuccess(String toast, int what, CourseDetailChapterJson.RespBean result) throws Exception {
                super.onSuccess(toast, what, result);
                if (recyclerView == null) return; // the view is gone: the screen was left first
                // Each detail row becomes one ChapterBean with title, time range and live flag.
                List<ChapterBean> list = new ArrayList<>();
                for (int i = 0; i < result.getData().getDetail().size(); i++) {
                    ChapterBean bean = new ChapterBean();
                    bean.setName(result.getData().getDetail().get(i).getTitle());
                    // The time reads start~end, so time_s "09:00" and time_e "10:00" give
                    // "09:00~10:00".
                    bean.setTime(result.getData().getDetail().get(i).getTime_s() + "~" + result.getData().getDetail().get(i).getTime_e());
                    boolean isLive = false;
                    // The live flag depends only on course-level fields, so every row gets the
                    // same value: type 1 is live, type 3 is live only when islive is 1, and any
                    // other type is not.
                    if(1 == result.getData().getType() || (3 == result.getData().getType() && 1 == result.getData().getIslive())){
                        isLive = true;
                    }
                    bean.setLive(isLive);
                    list.add(bean);
                }
                // The chapters come in one answer, so loadMoreEnd marks the footer as finished
                // right away.
                adapter = new ChapterListSimpleAdapter(R.layout.item_chapter_simple, list);
                recyclerView.setAdapter(adapter);
                adapter.loadMoreEnd();
            }

            @Override
            public void onFail(String toast, int what) throws Exception {
                super.onFail(toast, what);
                if (recyclerView == null) return; // the view is gone: the screen was left first
                // On failure an empty adapter is shown with a failed footer instead of leaving the
                // old rows.
                adapter = new ChapterListSimpleAdapter(R.layout.item_chapter_simple, new ArrayList<ChapterBean>());
                recyclerView.setAdapter(adapter);
                adapter.loadMoreFail();
            }

            @Override
            public void onEnd(String toast, int what) throws Exception {
                super.onEnd(toast, what);
                // onload is cleared here so both success and failure allow the next refresh.
                onload = false;
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
            }
        }, getArguments().getString("id"), MyApplication.preference.getUid()).execute(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
