/*
 * Shared base for paged list screens: a subclass supplies the adapter and an initData that
 * requests one page and reports to asyCallBack. onCreateView binds the views, then
 * onActivityCreated wires the RecyclerView and the swipe refresh. Pull-to-refresh asks for page 1,
 * and the adapter's load-more footer asks for page + 1. The callback reads the current and last
 * page from the answer, clears list on page 1, appends the rows, and opens or closes load-more.
 * page, total_page and list are the state these paths share, and appended rows only show if the
 * adapter from getAdapter is backed by list.
 */
package com.belrivel.youke.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.bean.BaseListResp;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends Fragment {

    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    Unbinder unbinder;
    /**
     * Last page number from the server; starting at 1 means a load-more before the first answer
     * only ends the footer.
     */
    protected int total_page = 1;
    /**
     * Page last received; load-more asks for page + 1.
     */
    protected int page = 1;
    protected List<T> list = new ArrayList<>();
    /**
     * Shared by subclasses: each request made in initData should report here so page, total_page
     * and list stay in step.
     */
    protected AsyCallBack asyCallBack = new AsyCallBack<BaseListResp<BaseListResp.DataBean<T>>>() {
        @Override
        public void onStart(int what) throws Exception {
            super.onStart(what);
        }

        @Override
        public void onSuccess(String toast, int what, BaseListResp<BaseListResp.DataBean<T>> result) throws Exception {
            super.onSuccess(toast, what, result);
            // An empty last_page or current_page falls back to 1, and a non-numeric one makes
            // parseInt throw. Example: last_page "3" and current_page "2" give total_page 3 and
            // page 2, so load-more stays on and the next request is for page 3.
            total_page = TextUtils.isEmpty(result.getData().getLast_page())?1:Integer.parseInt(result.getData().getLast_page());
            page = TextUtils.isEmpty(result.getData().getCurrent_page())?1:Integer.parseInt(result.getData().getCurrent_page());
            // Page 1 means a first load or a refresh, so old rows go before the new ones are
            // appended; later pages only append.
            if(page == 1) list.clear();
            list.addAll(result.getData().getData());
            // On the last page the footer shows its end and load-more is switched off until a
            // page-1 answer below the last page turns it back on.
            if (page == total_page) {
                adapter.loadMoreEnd();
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
            // page is left as it was, so a retry from the footer asks for the same page + 1 again.
            adapter.loadMoreFail();
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            // The swipe spinner is cleared in onEnd rather than in onSuccess, if the view still
            // stands.
            if (refreshLayout != null && refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
        }
    };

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
        // Both setups use the views bound in onCreateView, so they cannot run earlier.
        setUpRecyclerView();
        setUpRefresh();
    }

    private void setUpRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The subclass builds the adapter here, once per view creation.
        adapter = getAdapter();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested only while page is below total_page and no refresh
                // runs. Otherwise the footer is just ended; the refresh's answer opens it again.
                if (page < total_page && !refreshLayout.isRefreshing())
                    initData(page + 1);
                else
                    adapter.loadMoreEnd();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void setUpRefresh(){
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is refused while a load-more is in flight, and the spinner is cleared,
                // so the two answers don't both reset page and list.
                if(!adapter.isLoading()){
                    initData(1);
                }else{
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    protected abstract BaseQuickAdapter getAdapter();

    /**
     * Should request the given page and pass asyCallBack so the shared state updates.
     */
    protected abstract void initData(final int page);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why onEnd checks refreshLayout.
        unbinder.unbind();
    }
}
