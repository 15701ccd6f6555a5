/*
 * Wraps any MYData with a view type, so one com.chad.library multi-type adapter can pick a layout
 * per row through MultiItemEntity. It also carries an optional grid span size.
 */
package com.mia.miababy.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem extends MYData implements MultiItemEntity {

    private int itemType;
    private int spanSize;
    private MYData dataContent;

    /**
     * Leaves spanSize at 0; grids need the three-argument constructor or setSpanSize.
     */
    public MultipleItem(int itemType,MYData data){
        this.itemType = itemType;
        this.dataContent = data;
    }

    public MultipleItem(int itemType, MYData data, int spanSize) {
        this.itemType = itemType;
        this.dataContent = data;
        this.spanSize = spanSize;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public MYData getDataContent() {
        return dataContent;
    }

    public void setDataContent(MYData dataContent) {
        this.dataContent = dataContent;
    }

    /**
     * The adapter calls this to choose the row layout; itemType has no setter, so it stays fixed
     * once constructed.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
