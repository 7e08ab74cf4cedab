// Replaces BRVAH 2.x BaseMultiItemQuickAdapter: one layout per item type (MultiItemEntity.getItemType()).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    int layoutOf(int viewType) {
        int id = layouts.get(viewType);
        // Unregistered types throw here; BRVAH 2.x returns a not-found id that fails at inflation.
        if (id == 0) throw new IllegalStateException("no layout for item type " + viewType);
        return id;
    }
}
