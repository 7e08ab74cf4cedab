/*
 * Sets up a top bar, a list and pull-to-refresh around a shared page state. Load-more and refresh
 * both call the subclass's initData, whose request must report back through asyCallBack. That
 * callback sets page and total_page from the server, fills list and switches load-more on or off,
 * and its onEnd stops the refresh spinner. The adapter from getAdapter must display list, because
 * only list changes before notifyDataSetChanged.
 */
package com.belrivel.youke.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.bean.BaseListResp;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity twin of BaseListFragment: a top bar over a paged, pull-to-refresh list. Subclasses
 * supply the title and adapter and request a page through initData(page) with asyCallBack; they
 * request page 1 themselves right after super.onCreate.
 */
public abstract class BaseListActivity<T> extends BaseActivity {

    @BindView(R.id.topbar)
    protected QMUITopBarLayout topbar;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    /**
     * Assigned from getAdapter during onCreate; asyCallBack uses it, so no answer may arrive
     * before then.
     */
    protected BaseQuickAdapter adapter;
    /**
     * Both page counters start at 1, so load-more ends at once until the first answer arrives.
     */
    protected int total_page = 1;
    protected int page = 1;
    protected List<T> list = new ArrayList<>();
    /**
     * Expects an answer whose data carries current_page, last_page and the items of that page.
     */
    protected AsyCallBack asyCallBack = new AsyCallBack<BaseListResp<BaseListResp.DataBean<T>>>() {
        @Override
        public void onSuccess(String toast, int what, BaseListResp<BaseListResp.DataBean<T>> result) throws Exception {
            super.onSuccess(toast, what, result);
            // An empty last_page or current_page counts as 1.
            total_page = TextUtils.isEmpty(result.getData().getLast_page()) ? 1 : Integer.parseInt(result.getData().getLast_page());
            page = TextUtils.isEmpty(result.getData().getCurrent_page()) ? 1 : Integer.parseInt(result.getData().getCurrent_page());
            // Page 1 replaces the list; later pages are appended.
            if (page == 1) list.clear();
            list.addAll(result.getData().getData());
            // An equality test: current 2 and last 3 keeps load-more on, while current 3 and last
            // 3 ends it and disables it.
            if (page == total_page) {
                adapter.loadMoreEnd();
                // Load-more stays off until a later answer with more pages turns it back on.
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            super.onFail(toast, what);
            // Only load-more is told about the failure; the list keeps the items it already had.
            adapter.loadMoreFail();
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            // Stops the spinner started by a pull. The check skips the call when the answer came
            // from load-more.
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first because it binds topbar, refreshLayout and recyclerView, which the
        // three set-up calls use.
        setContentView(R.layout.activity_base_list);
        setUpTopBar();
        setUpRecyclerView();
        setUpRefresh();
    }

    protected void setUpTopBar() {
        setUpTopBarWithTitle(topbar, getTopTitle(), R.mipmap.iv_back_white);
    }

    private void setUpRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = getAdapter();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Not while a refresh runs: its answer opens load-more again.
                if (page < total_page && !refreshLayout.isRefreshing())
                    initData(page + 1);
                else
                    adapter.loadMoreEnd();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void setUpRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refused during a load-more, so page 1 and page N never both land in the list.
                if (!adapter.isLoading()) {
                    initData(1);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Called once, during onCreate, before the list is shown.
     */
    protected abstract BaseQuickAdapter getAdapter();

    /**
     * Must start a request whose callback is asyCallBack, or page, total_page and list never
     * change.
     */
    protected abstract void initData(int page);

    /**
     * Read once in onCreate for the top bar title.
     */
    protected abstract String getTopTitle();
}
