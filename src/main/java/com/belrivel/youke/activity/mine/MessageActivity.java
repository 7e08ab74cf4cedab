/*
 * Shows the current user's system messages as a paged list, with paging, list storage and the
 * shared callback supplied by BaseListActivity. This class supplies the adapter, the title and the
 * request for one page.
 */
package com.belrivel.youke.activity.mine;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.adapter.MessageAdapter;
import com.belrivel.youke.base.BaseListActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.MemberSysTipJson;

public class MessageActivity extends BaseListActivity<MemberSysTipJson.MemberSysTipBean> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData(1);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MessageAdapter(R.layout.item_message, list);
    }

    @Override
    protected void initData(int pageNo) {
        // The page number is sent as a string, and execute receives true only for the first page.
        new MemberSysTipJson(asyCallBack, MyApplication.preference.getUid(), Integer.toString(pageNo)).execute(pageNo == 1);
    }

    @Override
    protected String getTopTitle() {
        return "消息";
    }
}
