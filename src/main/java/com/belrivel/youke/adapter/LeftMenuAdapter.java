/*
 * Shows a side menu in which the selected entry uses item type 1 and the others use type 2, each
 * with its own layout. Every row shows the bean's title and loads its select_pic image.
 */
package com.belrivel.youke.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.bean.LeftMenuBean;

import java.util.List;

public class LeftMenuAdapter extends BaseMultiItemQuickAdapter<LeftMenuBean, BaseViewHolder> {
    List<LeftMenuBean> list;

    public LeftMenuAdapter(List<LeftMenuBean> data) {
        super(data);
        list = data;

        addItemType(1, R.layout.item_left_menu_selected);
        addItemType(2, R.layout.item_left_menu_unselected);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LeftMenuBean leftMenuBean) {


        baseViewHolder.setText(R.id.name, leftMenuBean.getTitle());
        ImageView view=baseViewHolder.getView(R.id.imageView);
        // Selected and unselected rows load the same picture field; only the layout differs
        // between them.
        Glide.with(mContext).load(leftMenuBean.getSelect_pic()).into(view);

    }

    /**
     * There is no range check here, so on a non-empty list a position outside it makes list.get
     * throw. All type-1 beans become type 2, the chosen bean becomes type 1, and the list is
     * redrawn.
     */
    public void setSelect(int position) {

        for (LeftMenuBean bean : list) {
            if (bean.getItemType() == 1) {
                bean.setItemType(2);
            }
            list.get(position).setItemType(1);
            notifyDataSetChanged();
        }
    }
}
