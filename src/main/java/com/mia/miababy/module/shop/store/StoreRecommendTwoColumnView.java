/*
 * Lays out two product cells in one row inflated from a layout, and binds both together through
 * setProducts.
 */
package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;

public class StoreRecommendTwoColumnView extends LinearLayout {

    private View topMargin;
    private View bottomMargin;

    private StoreRecommendTwoColumnItemView leftProduct;
    private StoreRecommendTwoColumnItemView rightProduct;

    public StoreRecommendTwoColumnView(Context context) {
        super(context);
        inflate(context, R.layout.store_recommend_two_column_layout, this);
        this.topMargin = findViewById(R.id.topMargin);
        this.bottomMargin = findViewById(R.id.bottomMargin);
        this.leftProduct = (StoreRecommendTwoColumnItemView) findViewById(R.id.leftProduct);
        this.rightProduct = (StoreRecommendTwoColumnItemView) findViewById(R.id.rightProduct);
    }

    /**
     * Both cells are bound on every call; a null product hides its cell, so a row with one product
     * shows only the left cell.
     */
    public final void setProducts(MYProductInfo leftProduct, MYProductInfo rightProduct) {

        this.leftProduct.setData(leftProduct);
        this.rightProduct.setData(rightProduct);
    }

}
