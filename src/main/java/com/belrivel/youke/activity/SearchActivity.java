/*
 * Searches courses by text and shows either the saved search history or paged results in one
 * RecyclerView, rvLeft, by swapping its adapter. A search starts when the keyboard's search action
 * fires on non-empty text, or when a history entry is tapped. Either path saves the text to
 * history and calls getDataByNum(1). Page 1 records the query and builds a fresh result adapter,
 * whose load-more callback requests further pages until page reaches total_page. Empty results, or
 * a failed first page, bring back the history list through setHisory. The page counters, the data
 * list and query are shared across all these callbacks.
 */
package com.belrivel.youke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.adapter.HomeCourseAdapter;
import com.belrivel.youke.adapter.SearchHistoryAdapter;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.bean.BaseListResp;
import com.belrivel.youke.conn.CourseIndexJson;
import com.belrivel.youke.conn.WeblistIndexJson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.ll_history)
    LinearLayoutCompat llHistory;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.ll_search)
    LinearLayoutCompat llSearch;
    @BindView(R.id.iv_delete_history)
    ImageView ivDeleteHistory;

    /**
     * Both counters are overwritten from each response, and load-more asks for page + 1 only while
     * page < total_page.
     */
    protected int total_page = 1;
    protected int page = 1;
    private HomeCourseAdapter listAdapter;
    /**
     * Backing list of the result adapter. It is cleared for each new search and appended to page
     * by page, and item clicks index into it directly.
     */
    List<WeblistIndexJson.RespBean.DataBean.ClassBean> data = new ArrayList<>();
    private SearchHistoryAdapter adapter;
    /**
     * The text of the search that page 1 started; later pages ask for it too.
     */
    private String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search starts only on the search action with non-empty text, and not while the
                // history adapter reports loading.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !adapter.isLoading() && !TextUtils.isEmpty(search.getText().toString())) {
                    // The text is stored in history before the request. The 5 is passed to the
                    // preference helper as given.
                    MyApplication.preference.putHistory(search.getText().toString(), 5);
                    getDataByNum(1);
                    return true;
                }
                return false;
            }
        });
        // History is shown first. setHisory also sets rvLeft's layout manager, which the result
        // adapter later relies on.
        setHisory();
    }

    private void getDataByNum(final int curpage) {
        // Only page 1 reads the edit box. Later pages reuse query, so editing the box while
        // scrolling does not change which search is continued.
        if (curpage == 1) query = search.getText().toString();
        new CourseIndexJson(new AsyCallBack<BaseListResp<BaseListResp.DataBean<WeblistIndexJson.RespBean.DataBean.ClassBean>>>() {
            @Override
            public void onStart(int t) throws Exception {
                super.onStart(t);
                // Every request, first page or later, hides the history header.
                llHistory.setVisibility(View.GONE);
                // A new search replaces the adapter entirely, so load-more state from the previous
                // search is discarded.
                if (curpage == 1) {
                    data.clear();
                    listAdapter = new HomeCourseAdapter(data);
                    listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // Example: after page 2 of 3 loads, page is 2, so page 3 is requested.
                            // Once page is 3, this branch only ends load-more.
                            if (page < total_page) {
                                getDataByNum(page + 1);
                            } else {
                                listAdapter.loadMoreEnd();
                            }
                        }
                    }, rvLeft);
                    listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            startVerifyActivity(CourseDetailActivity.class, new Intent()
                                    .putExtra("id", data.get(position).getIdString()));
                        }
                    });
                    rvLeft.setAdapter(listAdapter);
                }
            }

            @Override
            public void onSuccess(String t, int id, BaseListResp<BaseListResp.DataBean<WeblistIndexJson.RespBean.DataBean.ClassBean>> bean) throws Exception {
                super.onSuccess(t, id, bean);
                // An empty paging field defaults to 1, so a response without these fields counts
                // as a single complete page. Non-numeric text makes parseInt throw.
                total_page = TextUtils.isEmpty(bean.getData().getLast_page()) ? 1 : Integer.parseInt((bean.getData().getLast_page()));
                page = TextUtils.isEmpty(bean.getData().getCurrent_page()) ? 1 : Integer.parseInt((bean.getData().getCurrent_page()));
                // The page reported by the server, not the one requested, decides whether the list
                // restarts.
                if (page == 1) {
                    data.clear();
                }
                data.addAll(bean.getData().getData());
                // On the last page, load-more is ended and disabled. Otherwise it is marked
                // complete and re-enabled for the next scroll.
                if (page == total_page) {
                    listAdapter.loadMoreEnd();
                    listAdapter.setEnableLoadMore(false);
                } else {
                    listAdapter.loadMoreComplete();
                    listAdapter.setEnableLoadMore(true);
                }
                listAdapter.notifyDataSetChanged();
                // An empty result set shows a notice and puts the history adapter back into
                // rvLeft.
                if (data.isEmpty()) {
                    Toast.makeText(SearchActivity.this, "暂无相关结果", Toast.LENGTH_SHORT).show();
                    setHisory();
                }
            }

            @Override
            public void onFail(String t, int id) throws Exception {
                super.onFail(t, id);
                Toast.makeText(SearchActivity.this, t, Toast.LENGTH_SHORT).show();
                // A failed later page keeps the results shown and marks their load-more failed.
                if (curpage == 1) setHisory();
                else listAdapter.loadMoreFail();
            }

            @Override
            public void onEnd(String t, int id) throws Exception {
                super.onEnd(t, id);
            }
        }, "5", "",query, MyApplication.preference.getUid(), Integer.toString(curpage)).execute(curpage == 1);
    }

    /**
     * Reads history from preferences and installs a new SearchHistoryAdapter in rvLeft. The header
     * is shown only when history is non-empty.
     */
    private void setHisory() {
        final List<String> history = MyApplication.preference.getHistory();
        if (!history.isEmpty()) {
            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }
        // The layout manager and animator are reset on every call; the result adapter set later
        // reuses them.
        rvLeft.setLayoutManager(new LinearLayoutManager(context));
        rvLeft.setItemAnimator(new DefaultItemAnimator());
        adapter = new SearchHistoryAdapter(R.layout.item_history_item, history);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Removes the entry from the list the adapter displays, so the screen and
                        // the rewritten store stay in step.
                        history.remove(position);
                        adapter1.notifyItemRemoved(position);
                        // Rewrite the stored history, oldest first, so the remaining order is kept
                        MyApplication.preference.clearHistory();
                        if (!history.isEmpty()) {
                            List<String> list = new ArrayList<>();
                            // Example: if [c, b, a] remain after a delete, putHistory receives a,
                            // then b, then c.
                            for (int i = history.size() - 1; i >= 0; i--)
                                list.add(history.get(i));
                            for (String item : list)
                                MyApplication.preference.putHistory(item, 5);
                        } else {
                            // When the last entry is deleted, the header is hidden. The store was
                            // already cleared above.
                            llHistory.setVisibility(View.GONE);
                        }
                        break;
                }
            }

        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an entry saves it to history again and searches for it.
                MyApplication.preference.putHistory(history.get(position),5);
                // This must come before getDataByNum(1), because page 1 takes the query from the
                // edit box.
                search.setText(history.get(position));
                getDataByNum(1);
            }
        });
        rvLeft.setAdapter(adapter);
    }

    @OnClick(R.id.iv_delete_history)
    public void onViewClicked() {
        // Clears all stored history. The rebuilt list is empty, so setHisory hides the header.
        MyApplication.preference.clearHistory();
        setHisory();
    }
}
