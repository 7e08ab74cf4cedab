/*
 * Shows one course comment with its like count and a paged list of replies, and lets the signed-in
 * user like the comment, post a reply or delete their own reply. onCreate wires the recycler,
 * pull-to-refresh and load-more, then requests page 1. Every list page returns through the shared
 * asyCallBack, which records page and total_page from the response, fills the header from page 1
 * and appends rows to list. Refresh and load-more each check the other before calling initData,
 * and a successful reply reloads page 1. The header stays hidden until page 1 succeeds, and data,
 * the comment behind the header, is assigned only then.
 */
package com.belrivel.youke.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.adapter.EvaluationDetailAdapter;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.BaseResp;
import com.belrivel.youke.conn.CourseComJson;
import com.belrivel.youke.conn.CourseComListJson;
import com.belrivel.youke.conn.CourseDelJson;
import com.belrivel.youke.conn.CourseLikeJson;
import com.belrivel.youke.util.RadiusBackgroundSpan;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class CourseEvaluationDetailActivity extends BaseActivity {

    /**
     * Intent extra keys: the value under DATA is sent with both the list request and the reply
     * request, while COURSE_ID is read only when sending a reply.
     */
    public static final String DATA = "id";
    public static final String COURSE_ID = "course_id";

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.thumb_up)
    ImageView thumbUp;
    @BindView(R.id.thumb_up_num)
    TextView thumbUpNum;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_show)
    ConstraintLayout llShow;
    @BindView(R.id.text)
    EditText text;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.ll_input)
    QMUILinearLayout llInput;

    /**
     * Both are overwritten from each successful response, not from the requested page, so
     * load-more always asks for the page after the one the server last reported.
     */
    protected int total_page = 1;
    protected int page = 1;

    protected EvaluationDetailAdapter adapter;
    /**
     * The adapter is built over this same list, so the callbacks change it in place and then
     * notify the adapter instead of handing it a new list.
     */
    protected List<CourseComListJson.RespBean.DataBeanX.DetailBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_evaluation_detail);
        ButterKnife.bind(this);
        topbar.setTitle(getString(R.string.evaluation_detail));
        topbar.addLeftImageButton(R.mipmap.iv_back_white, R.id.backid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(v);
            }
        });
        setUpRecyclerView();
        setUpRefresh();
        initData(1);
        // The header is hidden here and shown again only by a successful page-1 response, so it
        // never displays without comment data behind it.
        llShow.setVisibility(View.GONE);

        llInput.setShadowColor(Color.parseColor("#eaeaea"));
    }

    private void setUpRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new EvaluationDetailAdapter(R.layout.item_evaluation_detail, list);
        // The listener is bound to recyclerView and runs whenever the adapter asks for more rows.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches the next page only while the server's last page is ahead and no refresh
                // runs. For example, page 2 of 3 requests page 3.
                if (page < total_page && !refreshLayout.isRefreshing()) {
                    initData(page + 1);
                } else {
                    // Ending here during a refresh keeps the two requests apart; the page-1
                    // response turns load-more back on if more pages remain.
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        // Taps on rows whose author id does not match the signed-in uid do nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                System.out.println("TextUtils.equals(MyApplication.preference.getUid(), list.get(position).getComment_id()) = " + TextUtils.equals(MyApplication.preference.getUid(), list.get(position).getComment_id()));
                // Only the author of a reply may delete it
                if (TextUtils.equals(MyApplication.preference.getUid(), list.get(position).getMid().getId())) {
                    // The delete action is styled as negative, and cancel only dismisses the
                    // dialog.
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("标题")
                            .setMessage("确定要删除吗？")
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    // The reply object is captured now so the later removal finds
                                    // it by identity, because position may no longer point at it
                                    // once the list changes.
                                    final CourseComListJson.RespBean.DataBeanX.DetailBean.DataBean reply = list.get(position);
                                    // The request carries the reply id and the signed-in uid; on
                                    // failure only the server's message is shown and the row
                                    // stays.
                                    new CourseDelJson(new AsyCallBack<CourseDelJson.RespBean>() {
                                        @Override
                                        public void onFail(String toast, int errorType) throws Exception {
                                            super.onFail(toast, errorType);
                                            showFailTips(view, toast);
                                        }

                                        @Override
                                        public void onSuccess(String toast, int type, CourseDelJson.RespBean respBean) throws Exception {
                                            super.onSuccess(toast, type, respBean);
                                            // The row is removed only after the success tip is
                                            // dismissed. It is the deleted reply's row, if a refresh
                                            // has not replaced it already.
                                            showSuccessTips(view, respBean.getMsg(), new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    if (list.contains(reply)) adapter.remove(list.indexOf(reply));
                                                }
                                            });
                                        }
                                    }, list.get(position).getId(), MyApplication.preference.getUid()).execute(true);
                                }
                            })
                            .create(R.style.QMUI_Dialog).show();
                }
            }
        });
    }

    private void setUpRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull is refused while load-more runs, and the spinner is stopped at once so it
                // does not keep spinning with no request behind it.
                if (!adapter.isLoading()) {
                    initData(1);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Shared by every list request, first page or later, so pagination state and header updates
     * are handled in one place.
     */
    protected AsyCallBack<CourseComListJson.RespBean> asyCallBack = new AsyCallBack<CourseComListJson.RespBean>() {
        @Override
        public void onSuccess(String toast, int type, CourseComListJson.RespBean respBean) throws Exception {
            super.onSuccess(toast, type, respBean);
            // Missing paging fields fall back to 1; for last_page "3" and current_page "2" this
            // gives total_page 3 and page 2. Text that is not a number makes parseInt throw.
            total_page = TextUtils.isEmpty(respBean.getData().getDetail().getLast_page()) ? 1 : Integer.parseInt(respBean.getData().getDetail().getLast_page());
            page = TextUtils.isEmpty(respBean.getData().getDetail().getCurrent_page()) ? 1 : Integer.parseInt(respBean.getData().getDetail().getCurrent_page());
            // Page 1 is a reset: old rows are dropped, and the header comment and its like state
            // are taken from this response.
            if (page == 1) {
                list.clear();
                data = respBean.getData().getComment();
                if (data.getIshot() == 1) {
                    String content = data.getContent();
                    // Prefix pinned comments with a rounded "置顶" tag
                    SpannableStringBuilder ssb = new SpannableStringBuilder("置顶 " + content);
                    // The span covers characters 0 to 2, exactly the two-character tag, so the
                    // space and the content stay unstyled.
                    ssb.setSpan(new RadiusBackgroundSpan(getResources().getColor(R.color.colorBlue), Color.WHITE, QMUIDisplayHelper.dp2px(context, 8), 0.9f)
                            , 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    name.setText(ssb);
                } else {
                    name.setText(data.getContent());
                }
                thumbUpNum.setText(Integer.toString(data.getLike()));

                // Only 1 counts as liked; any other value gets the gray style.
                if (data.getIslike() == 1) {
                    thumbUpNum.setTextColor(getResources().getColor(R.color.colorYellow));
                    thumbUp.setImageResource(R.mipmap.ic_thumb_up);
                } else {
                    thumbUpNum.setTextColor(getResources().getColor(R.color.colorLightGray));
                    thumbUp.setImageResource(R.mipmap.ic_thumb_up_gray);
                }
                llShow.setVisibility(View.VISIBLE);
            }

            // Rows are appended, so on page 1 they follow the clear above and on later pages they
            // extend the list.
            list.addAll(respBean.getData().getDetail().getData());
            // For page 3 of 3 load-more is switched off and no further request is made; for page 2
            // of 3 it stays on.
            if (page == total_page) {
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            // A full notify is used because rows may have been cleared as well as appended.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String toast, int errorType) throws Exception {
            super.onFail(toast, errorType);
            // loadMoreFail runs for any failed page, page 1 included.
            showFailTips(recyclerView, toast);
            adapter.loadMoreFail();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // onEnd stops a pull-to-refresh spinner if one is showing; the load-more state is
            // handled in onSuccess and onFail.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    };

    /**
     * Requests one page of replies for the comment id in the DATA extra and the signed-in uid; the
     * flag given to execute is true only for page 1.
     */
    private void initData(int page) {
        new CourseComListJson(asyCallBack, getIntent().getStringExtra(DATA), MyApplication.preference.getUid(), Integer.toString(page))
                .execute(page == 1);
    }

    /**
     * Set only by a page-1 response; the like handler reads its id and updates its like fields in
     * place.
     */
    private CourseComListJson.RespBean.DataBeanX.CommentBean data;

    /**
     * Each branch goes ahead only when isLogin() returns true.
     */
    @OnClick({R.id.thumb_up, R.id.thumb_up_num, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.thumb_up:
            case R.id.thumb_up_num:
                if (isLogin()) {
                    // The header changes only after the server accepts the request, not before.
                    new CourseLikeJson(new AsyCallBack<CourseLikeJson.RespBean>() {
                        @Override
                        public void onSuccess(String toast, int type, CourseLikeJson.RespBean respBean) throws Exception {
                            super.onSuccess(toast, type, respBean);
                            showSuccessTips(thumbUp, respBean.getMsg(), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            });

                            // Toggle the like state locally
                            if (data.getIslike() == 1) {
                                // Example: liked with 5 likes becomes 2 and 4, and not liked with
                                // 5 becomes 1 and 6. Only the local copy changes; no reload
                                // follows.
                                data.setIslike(2);
                                data.setLike(data.getLike() - 1);
                            } else {
                                data.setIslike(1);
                                data.setLike(data.getLike() + 1);
                            }

                            // Repeats the header styling from the page-1 path so both paths show
                            // the same state.
                            thumbUpNum.setText(Integer.toString(data.getLike()));

                            if (data.getIslike() == 1) {
                                thumbUpNum.setTextColor(getResources().getColor(R.color.colorYellow));
                                thumbUp.setImageResource(R.mipmap.ic_thumb_up);
                            } else {
                                thumbUpNum.setTextColor(getResources().getColor(R.color.colorLightGray));
                                thumbUp.setImageResource(R.mipmap.ic_thumb_up_gray);
                            }
                        }

                        @Override
                        public void onFail(String toast, int errorType) throws Exception {
                            super.onFail(toast, errorType);
                            showFailTips(thumbUp, toast);
                        }
                    }, Integer.toString(data.getId()), MyApplication.preference.getUid()).execute(true);
                }
                break;
            case R.id.send:
                if (isLogin()) {
                    String content = text.getText().toString();
                    // Empty input never reaches the server; a toast asks for content instead.
                    if (!TextUtils.isEmpty(content)) {
                        new CourseComJson(new AsyCallBack<BaseResp>() {
                            @Override
                            public void onSuccess(String toast, int type, BaseResp baseResp) throws Exception {
                                super.onSuccess(toast, type, baseResp);
                                // Clearing the field and reloading page 1 shows the new reply and
                                // resets pagination.
                                text.setText("");
                                showSuccessTips(send, baseResp.getMsg(), null);
                                initData(1);
                            }

                            @Override
                            public void onFail(String toast, int errorType) throws Exception {
                                super.onFail(toast, errorType);
                                showFailTips(send, toast);
                            }
                        }, MyApplication.preference.getUid(), getIntent().getStringExtra(COURSE_ID), getIntent().getStringExtra(DATA), content).execute(true);
                    } else {
                        Toast.makeText(context, "请输入评论内容~", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

}
