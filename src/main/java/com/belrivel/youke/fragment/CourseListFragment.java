/*
 * Shows a course list fetched for the user id and argument "id", and each row opens
 * MyCourseDetailActivity with that course's id. It loads once when the activity is created. The
 * swipe refresh is wired but switched off, so a reload comes through the public initData. An
 * onload flag set in onStart and cleared in onEnd blocks overlapping refreshes, and each answer
 * replaces the adapter.
 */
package com.belrivel.youke.fragment;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.activity.MyCourseDetailActivity;
import com.belrivel.youke.adapter.HomeCourseAdapter;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.CourseMyIndexClassifyJson;
import com.belrivel.youke.conn.WeblistIndexJson;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;

public class CourseListFragment extends Fragment {

    /**
     * Argument key for the id; initData reads the same key as a literal "id".
     */
    public static final String ID = "id";

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeCourseAdapter adapter;
    Unbinder unbinder;

    /**
     * True from onStart to onEnd of the list request.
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
                if (!onload)
                    initData();
                else
                    refreshLayout.setRefreshing(false);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The gesture is disabled, so the refresh listener above only runs if another caller turns
        // it back on.
        refreshLayout.setEnabled(false);
    }

    /**
     * Public so the host can reload; the request takes the user id before the argument id, unlike
     * the other course tabs.
     */
    public void initData() {
        new CourseMyIndexClassifyJson(new AsyCallBack<CourseMyIndexClassifyJson.RespBean>() {
            @Override
            public void onStart(int what) throws Exception {
                super.onStart(what);
                onload = true;
            }

            @Override
            public void onSuccess(String toast, int what, final CourseMyIndexClassifyJson.RespBean result) throws Exception {
                super.onSuccess(toast, what, result);
                // After the view is unbound the answer is dropped.
                if (recyclerView == null) return; // the view is gone: the screen was left first
                adapter = new HomeCourseAdapter(result.getData().getClassX());
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(getActivity(), MyCourseDetailActivity.class);
                        // The course id is an int in the row data and is sent as a string extra
                        // under "id".
                        intent.putExtra("id", Integer.toString(result.getData().getClassX().get(position).getId()));
                        startActivity(intent);
                    }
                });
                recyclerView.setAdapter(adapter);
                // The whole list arrives at once, so the footer is ended immediately.
                adapter.loadMoreEnd();
            }

            @Override
            public void onFail(String toast, int what) throws Exception {
                super.onFail(toast, what);
                if (recyclerView == null) return; // the view is gone: the screen was left first
                // On failure an empty list with a failed footer replaces the old rows.
                adapter = new HomeCourseAdapter(new ArrayList<WeblistIndexJson.RespBean.DataBean.ClassBean>());
                recyclerView.setAdapter(adapter);
                adapter.loadMoreFail();
            }

            @Override
            public void onEnd(String toast, int what) throws Exception {
                super.onEnd(toast, what);
                // onload is cleared on every end, success or failure, so later reloads are not
                // blocked.
                onload = false;
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
            }
        }, MyApplication.preference.getUid(), getArguments().getString("id")).execute(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
