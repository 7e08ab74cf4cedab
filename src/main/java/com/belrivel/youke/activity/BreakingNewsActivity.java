/*
 * Shows a paged news list with swipe-to-refresh and load-more; tapping an item opens WebActivity
 * with the item's title and url. The list is shared with the adapter and is refilled only in
 * initData's success callback. That callback also stores the server's current and last page, and
 * load-more and refresh decide what to fetch from those two fields.
 */
package com.belrivel.youke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.belrivel.youke.R;
import com.belrivel.youke.adapter.NewsAdapter;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.conn.WeblistNewsJson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrilio.helper.http.AsyCallBack;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表（分页），点击打开新闻页
 */
public class BreakingNewsActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<WeblistNewsJson.RespBean.DataBeanX.DataBean> list = new ArrayList<>();
    private NewsAdapter adapter;
    /**
     * Both start at 1 and are overwritten from each response.
     */
    private int page = 1, totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breaking_news);
        setUpTopBarWithTitle(topbar, "新闻资讯", R.mipmap.iv_back_white);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsAdapter(R.layout.item_news, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Reads the item by adapter position from the same list the adapter shows.
                startVerifyActivity(WebActivity.class, new Intent().putExtra("title", list.get(position).getTitle()).putExtra("url", list.get(position).getUrl()));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches the next page only while more pages exist and no refresh is running; in
                // every other case load-more is marked as ended.
                if (page < totalPage && !refreshLayout.isRefreshing())
                    initData(page + 1);
                else
                    adapter.loadMoreEnd();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(1);
            }
        });
        initData(1);
    }

    private void initData(final int nextPage) {
        new WeblistNewsJson(new AsyCallBack<WeblistNewsJson.RespBean>() {
            @Override
            public void onSuccess(String toast, int type, WeblistNewsJson.RespBean respBean) throws Exception {
                super.onSuccess(toast, type, respBean);
                WeblistNewsJson.RespBean.DataBeanX data = respBean.getData();
                // An empty page field counts as 1. For example, current_page "2" and last_page "3"
                // give page 2, so load-more completes and the next request asks for page 3; after
                // that, 3 >= 3 ends loading.
                page = TextUtils.isEmpty(data.getCurrent_page()) ? 1 : Integer.parseInt(data.getCurrent_page());
                totalPage = TextUtils.isEmpty(data.getLast_page()) ? 1 : Integer.parseInt(data.getLast_page());
                // The list is cleared based on the page the server reports, not the one requested,
                // so a first-page reply replaces the list rather than appending to it.
                if (page == 1) list.clear();
                list.addAll(data.getData());
                adapter.notifyDataSetChanged();
                if (page >= totalPage) adapter.loadMoreEnd();
                else adapter.loadMoreComplete();
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                adapter.loadMoreFail();
                showFailTips(recyclerView, toast);
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                super.onEnd(toast, type);
                refreshLayout.setRefreshing(false);
            }
        }, String.valueOf(nextPage)).execute(nextPage == 1 && !refreshLayout.isRefreshing());
    }
}
