/*
 * Shows indicator dots in which the selected bean has item type 1 (the selected layout) and the
 * rest have type 2. The look comes only from the layout, so convert binds nothing, and setSelect
 * moves the selection.
 */
package com.belrivel.youke.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.bean.IndicateBean;

import java.util.List;

public class IndicateAdapter extends BaseMultiItemQuickAdapter<IndicateBean, BaseViewHolder> {

    List<IndicateBean> list;

    public IndicateAdapter(List<IndicateBean> data) {
        super(data);
        list = data;
        addItemType(1, R.layout.item_indicate_selected);
        addItemType(2, R.layout.item_indicate_unselected);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IndicateBean indicateBean) {


    }

    /**
     * Out-of-range positions are ignored. Every type-1 bean is switched to 2, the bean at position
     * is set to 1, and the list is redrawn so the rows swap layouts.
     */
    public void setSelect(int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        for (IndicateBean bean : list) {
            if (bean.getItemType() == 1) {
                bean.setItemType(2);
            }
            list.get(position).setItemType(1);
            notifyDataSetChanged();
        }
    }
}
