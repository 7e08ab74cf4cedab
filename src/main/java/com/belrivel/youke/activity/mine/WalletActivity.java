/*
 * Shows the member's wallet: the balance, a paged list of transactions and a button that opens
 * ChargeActivity. onResume reloads page 1 each time the screen returns, and the adapter's
 * load-more callback asks for the next page while page is below totalPage. On success, initData
 * updates the balance and takes page and totalPage from the server's answer. It then replaces the
 * list on page 1 or appends otherwise, and tells the adapter whether more pages remain.
 */
package com.belrivel.youke.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivel.youke.R;
import com.belrivel.youke.adapter.MoneyAdapter;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.MemberDealJson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrilio.helper.http.AsyCallBack;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包：余额、交易记录（分页）、充值入口；每次回到此页重新加载
 */
public class WalletActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The backing list shared with the adapter, so it is changed in place and never reassigned.
     */
    private List<MemberDealJson.RespBean.DataBeanX.DealBean.DataBean> list = new ArrayList<>();
    private MoneyAdapter adapter;
    /**
     * Both start at 1, so load-more ends at once until the first answer arrives.
     */
    private int page = 1, totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        setUpTopBarWithTitle(topbar, "钱包", R.mipmap.iv_back_white);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoneyAdapter(R.layout.item_deal, list);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (page < totalPage)
                    initData(page + 1);
                else
                    adapter.loadMoreEnd();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first start, so onCreate makes no request of its own.
        initData(1);
    }

    @OnClick(R.id.bt_charge)
    public void onViewClicked() {
        startVerifyActivity(ChargeActivity.class);
    }

    private void initData(final int nextPage) {
        new MemberDealJson(new AsyCallBack<MemberDealJson.RespBean>() {
            @Override
            public void onSuccess(String toast, int type, MemberDealJson.RespBean respBean) throws Exception {
                super.onSuccess(toast, type, respBean);
                tvBalance.setText(respBean.getData().getMoney());
                MemberDealJson.RespBean.DataBeanX.DealBean deal = respBean.getData().getDeal();
                // An empty current_page or last_page counts as 1. For example, current 2 and last
                // 3 appends page 2 and leaves load-more open, while current 3 and last 3 ends it.
                page = TextUtils.isEmpty(deal.getCurrent_page()) ? 1 : Integer.parseInt(deal.getCurrent_page());
                totalPage = TextUtils.isEmpty(deal.getLast_page()) ? 1 : Integer.parseInt(deal.getLast_page());
                if (page == 1) list.clear();
                list.addAll(deal.getData());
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
        }, MyApplication.preference.getUid(), String.valueOf(nextPage)).execute(nextPage == 1);
    }
}
