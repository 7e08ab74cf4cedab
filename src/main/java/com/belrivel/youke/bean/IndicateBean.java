package com.belrivel.youke.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One dot of a page indicator: type 1 selected, 2 (the default) not selected.
 */
public class IndicateBean implements MultiItemEntity {
    private int itemType = 2;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
