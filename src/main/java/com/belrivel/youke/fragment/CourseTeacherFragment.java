/*
 * Shows the teachers of one course in a vertical list, loaded by CourseDetailTeacherJson with the
 * course id from the fragment arguments and the stored user id. The request runs once when the
 * activity is created and again on each pull-to-refresh. The onload flag is set in the request's
 * onStart and cleared in onEnd, and it stops a second request from starting while one is in
 * flight. On success each detail item of the response becomes a TeacherBean in a fresh
 * TeacherAdapter. On failure an empty adapter is marked as failed, and onEnd stops the refresh
 * spinner.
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
import com.belrivel.youke.adapter.TeacherAdapter;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.bean.TeacherBean;
import com.belrivel.youke.conn.CourseDetailTeacherJson;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class CourseTeacherFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding clears the
     * bound view fields, which the request callbacks test for null.
     */
    Unbinder unbinder;

    private TeacherAdapter adapter;

    /**
     * True from the request's onStart until its onEnd; the refresh listener reads it so a pull
     * during a load does not fire a second request.
     */
    private boolean onload = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        // Binding must happen before onActivityCreated, because initView and initData use
        // recyclerView and refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView runs first so the layout manager and refresh listener exist before the first
        // request is issued.
        initView();
        initData();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a request is in flight, a pull starts nothing new and turns the spinner
                // off at once; the running request's onEnd stops it anyway.
                if (!onload) initData();
                else refreshLayout.setRefreshing(false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initData() {
        // The course id is read from the arguments, so the fragment must be created with an "id"
        // string in its arguments before it is shown.
        new CourseDetailTeacherJson(new AsyCallBack<CourseDetailTeacherJson.RespBean>() {

            @Override
            public void onStart(int what) throws Exception {
                super.onStart(what);
                onload = true;
            }

            @Override
            public void onSuccess(String toast, int what, CourseDetailTeacherJson.RespBean respBean) throws Exception {
                super.onSuccess(toast, what, respBean);
                if (recyclerView == null) return; // the view is gone: the screen was left first
                // A new list is built on each success, so a refresh replaces the shown teachers
                // instead of appending; three detail items give three TeacherBeans in server
                // order.
                List<TeacherBean> teacherBeanList = new ArrayList<>();
                for (int i = 0; i < respBean.getData().getDetail().size(); i++) {
                    TeacherBean teacherBean = new TeacherBean();
                    teacherBean.setName(respBean.getData().getDetail().get(i).getNickname());
                    teacherBean.setPic(respBean.getData().getDetail().get(i).getHeadimg());
                    teacherBean.setIntroduce(respBean.getData().getDetail().get(i).getContent());
                    teacherBeanList.add(teacherBean);
                }
                // A new adapter is made per load, and loadMoreEnd marks that there is no further
                // data to load.
                adapter = new TeacherAdapter(R.layout.item_teacher_simple, teacherBeanList);
                recyclerView.setAdapter(adapter);
                adapter.loadMoreEnd();
            }

            @Override
            public void onFail(String toast, int what) throws Exception {
                super.onFail(toast, what);
                if (recyclerView == null) return; // the view is gone: the screen was left first
                // On failure the list is emptied and loadMoreFail puts the adapter's load-more
                // state into its failed form.
                adapter = new TeacherAdapter(R.layout.item_teacher_simple, new ArrayList<TeacherBean>());
                recyclerView.setAdapter(adapter);
                adapter.loadMoreFail();
            }

            @Override
            public void onEnd(String toast, int what) throws Exception {
                super.onEnd(toast, what);
                // The flag is cleared here rather than in onSuccess or onFail, so it drops however
                // the request ends; refreshLayout is null if the view was unbound first.
                onload = false;
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
            }
        }, getArguments().getString("id"), MyApplication.preference.getUid()).execute(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, and late callbacks return early on their null
        // checks.
        unbinder.unbind();
    }
}
