package com.belrivel.youke.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the category menu: type 1 selected, 2 (the default) not selected.
 */
public class LeftMenuBean implements MultiItemEntity {
    private String title;
    private String select_pic;
    private int itemType = 2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSelect_pic() {
        return select_pic;
    }

    public void setSelect_pic(String select_pic) {
        this.select_pic = select_pic;
    }

    public void setUnselect_pic(String unselect_pic) {
        // not kept: the menu shows select_pic in both states
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
