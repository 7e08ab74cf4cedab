/*
 * Shows each search history string in a row and registers the delete icon as a child click, so a
 * tap on it reaches the item child click listener set by the screen that owns the list.
 */
package com.belrivel.youke.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.textView, item);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
