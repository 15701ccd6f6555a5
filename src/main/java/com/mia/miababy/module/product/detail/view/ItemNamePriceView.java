/*
 * Product-detail item view that adds no behaviour of its own and only forwards its constructors to
 * ProductItemBaseView.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;

public class ItemNamePriceView extends ProductItemBaseView {

    public ItemNamePriceView(Context context) {
        this(context, null);
    }

    public ItemNamePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
