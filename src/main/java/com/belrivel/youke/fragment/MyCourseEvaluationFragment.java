/*
 * Lists one course's evaluations for the current user as a paged list and handles taps on two
 * controls inside each row. A tap on the message control opens the evaluation detail screen. A tap
 * on the thumb or its count sends a like request for that row; on success it flips the row's like
 * state and count in place and redraws only that row. Paging, the list and the shared asyCallBack
 * come from BaseListFragment. The course id comes from the "id" argument and the user from the
 * stored uid.
 */
package com.belrivel.youke.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.activity.CourseEvaluationDetailActivity;
import com.belrivel.youke.adapter.CourseEvaluationAdapter;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.CourseDetailEvaluationJson;
import com.belrivel.youke.conn.CourseLikeJson;
import com.belrivel.youke.conn.CourseMyDetailEvaluationJson;
import com.fenrilio.helper.http.AsyCallBack;

public class MyCourseEvaluationFragment extends BaseListFragment<CourseDetailEvaluationJson.RespBean.DataBean.DetailBean> {
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(1);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's string id and the course id from this fragment's arguments to
                // the detail screen.
                if (view.getId() == R.id.message) {
                    Intent intent = new Intent(getActivity(),CourseEvaluationDetailActivity.class);
                    intent.putExtra("id",list.get(position).getIdString()).
                            putExtra("course_id",getArguments().getString("id"));

                    startActivity(intent);
                }

                if(view.getId()==R.id.thumb_up||view.getId()==R.id.thumb_up_num){

                    // When isLogin() is false the tap does nothing and no like request is sent.
                    if(((BaseActivity)getActivity()).isLogin()) {
                        new CourseLikeJson(new AsyCallBack<CourseLikeJson.RespBean>() {
                            @Override
                            public void onSuccess(String toast, int type, CourseLikeJson.RespBean respBean) throws Exception {
                                super.onSuccess(toast, type, respBean);

                                // The tip needs the screen, which may be left by now.
                                if (getActivity() != null) ((BaseActivity)getActivity()).showSuccessTips(view, respBean.getMsg(), new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {

                                    }
                                });


                                // Toggles the state: 1 becomes 2, and any other value becomes 1.
                                list.get(position).setIslike(list.get(position).getIslike()
                                        ==1?2:1);

                                // This reads the state already toggled above, so the order of the
                                // two steps matters: state 2 with 5 likes becomes state 1 with 6
                                // likes, and state 1 with 5 likes becomes state 2 with 4.
                                list.get(position).setLike(
                                        list.get(position).getIslike()==1?list.get(position).getLike() +1:list.get(position).getLike() -1);

                                adapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onFail(String toast, int type) throws Exception {
                                super.onFail(toast, type);
                                if (getActivity() != null) ((BaseActivity)getActivity()).showFailTips(view,toast);
                            }
                        },Integer.toString(list.get(position).getId()),   MyApplication.preference.getUid()).execute(true);
                    }

                }

            }
        });
    }



    @Override
    protected BaseQuickAdapter getAdapter() {
        return new CourseEvaluationAdapter(R.layout.item_evaluation_simple , list);
    }

    @Override
    protected void initData(int page) {

        // Requests the given page of this course's evaluations for the stored uid; execute gets
        // true only for page 1.
        new CourseMyDetailEvaluationJson(asyCallBack, getArguments().getString("id"),MyApplication.preference.getUid(),Integer.toString(page))
                .execute(page == 1);
    }
}
