/*
 * Lays out two product item views side by side from one layout. setProducts fills the left and
 * right slots. A null product leaves its slot invisible but keeps its space.
 */
package com.mia.miababy.module.groupon.category;

import android.content.Context;
import android.widget.FrameLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.GrouponProductInfo;

/**
 * 一行两个拼团商品
 */

public class GrouponDoubleRowProductView extends FrameLayout {
    private GrouponProductItemView leftView;
    private GrouponProductItemView rightView;

    public GrouponDoubleRowProductView(Context context) {
        super(context);
        inflate(context, R.layout.groupon_double_raw_product_view, this);
        this.leftView = findViewById(R.id.left);
        this.rightView = findViewById(R.id.right);
    }


    public final void setProducts(GrouponProductInfo left, GrouponProductInfo right) {
        this.leftView.setData(left);
        this.rightView.setData(right);
    }
}
