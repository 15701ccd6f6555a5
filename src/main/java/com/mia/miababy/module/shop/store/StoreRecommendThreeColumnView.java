/*
 * Groups three product cells in one row inflated from a layout. setProducts hands each product to
 * its cell, and a null product makes that cell invisible while keeping its space.
 */
package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;

public class StoreRecommendThreeColumnView extends LinearLayout {
    private View topMargin;
    private View bottomMargin;

    private LinearLayout productContainer;
    private StoreRecommendThreeColumnItemView leftProduct;
    private StoreRecommendThreeColumnItemView middleProduct;
    private StoreRecommendThreeColumnItemView rightProduct;

    public StoreRecommendThreeColumnView(Context context) {
        super(context);
        inflate(context, R.layout.store_recommend_three_column_layout, this);
        this.topMargin = findViewById(R.id.topMargin);
        this.bottomMargin = findViewById(R.id.bottomMargin);
        this.productContainer = (LinearLayout) findViewById(R.id.productContainer);
        this.leftProduct = (StoreRecommendThreeColumnItemView) findViewById(R.id.leftProduct);
        this.middleProduct = (StoreRecommendThreeColumnItemView) findViewById(R.id.middleProduct);
        this.rightProduct = (StoreRecommendThreeColumnItemView) findViewById(R.id.rightProduct);
    }

    /**
     * All three cells are bound on every call, so a recycled row drops its old products, and a row
     * with fewer than three products shows empty slots on the right.
     */
    public final void setProducts(MYProductInfo leftProduct, MYProductInfo middleProduct, MYProductInfo rightProduct) {
        this.leftProduct.setData(leftProduct);
        this.middleProduct.setData(middleProduct);
        this.rightProduct.setData(rightProduct);
    }
}
