/*
 * Lists a course's evaluations and lets the user open one or like it. Loading follows one pattern:
 * the course id from argument "id", an onload flag from onStart to onEnd that blocks overlapping
 * refreshes, and a new adapter per answer. Tapping the message view opens
 * CourseEvaluationDetailActivity; tapping the thumb icon or count sends a like request for a
 * logged-in user. On a like success the handler edits the same detail beans the adapter was built
 * from and redraws that row.
 */
package com.belrivel.youke.fragment;

import android.content.DialogInterface;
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
import com.belrivel.youke.activity.CourseEvaluationDetailActivity;
import com.belrivel.youke.adapter.CourseEvaluationAdapter;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.CourseDetailEvaluationJson;
import com.belrivel.youke.conn.CourseLikeJson;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;

public class CourseEvaluationFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CourseEvaluationAdapter adapter;
    Unbinder unbinder;

    /**
     * True while the evaluation request is out; refreshes are refused meanwhile.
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
    }

    private void initData() {
        new CourseDetailEvaluationJson(new AsyCallBack<CourseDetailEvaluationJson.RespBean>() {
            @Override
            public void onStart(int what) throws Exception {
                super.onStart(what);
                onload = true;
            }

            @Override
            public void onSuccess(String toast, int what, final CourseDetailEvaluationJson.RespBean result) throws Exception {
                super.onSuccess(toast, what, result);
                if (recyclerView == null) return; // the view is gone: the screen was left first
                // The click listener captures result, so a position indexes the same detail list
                // the adapter was built from.
                adapter = new CourseEvaluationAdapter(R.layout.item_evaluation_simple, result.getData().getDetail());
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, int position) {
                        // The message view opens the detail screen with the evaluation's id and
                        // the course id.
                        if(view.getId() == R.id.message){
                            Intent intent = new Intent(getActivity(), CourseEvaluationDetailActivity.class);
                            intent.putExtra("id", result.getData().getDetail().get(position).getIdString())
                                    .putExtra("course_id", getArguments().getString("id"));
                            startActivity(intent);
                        }else if(view.getId() == R.id.thumb_up || view.getId() == R.id.thumb_up_num){
                            // The host activity is cast to BaseActivity, so this fragment must sit
                            // in one; the like is sent only when isLogin returns true.
                            if(((BaseActivity)getActivity()).isLogin()){
                                // A final copy of position for use in the inner callback.
                                final int pos = position;
                                new CourseLikeJson(new AsyCallBack<CourseLikeJson.RespBean>() {
                                    @Override
                                    public void onSuccess(String toast, int what, CourseLikeJson.RespBean likeResult) throws Exception {
                                        super.onSuccess(toast, what, likeResult);
                                        // The reply can come after the fragment has left its
                                        // activity, so getActivity() is checked; the dismiss
                                        // listener does nothing.
                                        if (getActivity() != null) ((BaseActivity)getActivity()).showSuccessTips(view, likeResult.getMsg(), new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                            }
                                        });
                                        // toggle the like state, then adjust the like count to match
                                        result.getData().getDetail().get(pos).setIslike(result.getData().getDetail().get(pos).getIslike() == 1 ? 2 : 1);
                                        // islike is already flipped when this reads it: islike 1
                                        // with 5 likes becomes 2 with 4 likes, and islike 2 with 5
                                        // likes becomes 1 with 6 likes.
                                        result.getData().getDetail().get(pos).setLike(result.getData().getDetail().get(pos).getIslike() == 1 ? result.getData().getDetail().get(pos).getLike() + 1 : result.getData().getDetail().get(pos).getLike() - 1);
                                        // adapter here is the clicked adapter passed to
                                        // onItemChildClick, so only the changed row is redrawn.
                                        adapter.notifyItemChanged(pos);
                                    }

                                    @Override
                                    public void onFail(String toast, int what) throws Exception {
                                        // The failure tip shows the toast, and the row's like state and
                                        // count stay unchanged.
                                        super.onFail(toast, what);
                                        // The tip is anchored to the tapped view.
                                        if (getActivity() != null) ((BaseActivity)getActivity()).showFailTips(view, toast);
                                    }
                                }, Integer.toString(result.getData().getDetail().get(position).getId()), MyApplication.preference.getUid()).execute(true);

                            }
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
                adapter.loadMoreEnd();
            }

            @Override
            public void onFail(String toast, int what) throws Exception {
                super.onFail(toast, what);
                if (recyclerView == null) return; // the view is gone: the screen was left first
                // On failure an empty adapter with a failed footer replaces any old rows.
                adapter = new CourseEvaluationAdapter(R.layout.item_evaluation_simple, new ArrayList<CourseDetailEvaluationJson.RespBean.DataBean.DetailBean>());
                recyclerView.setAdapter(adapter);
                adapter.loadMoreFail();
            }

            @Override
            public void onEnd(String toast, int what) throws Exception {
                super.onEnd(toast, what);
                // Cleared on every end so the next refresh can run.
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
