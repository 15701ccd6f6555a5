/*
 * Connects CartAddPriceProductListView's nine view fields, among them the RecyclerView and the
 * chosen-item panel, to views in its inflated layout, and releases them on unbind. The view's
 * constructor needs these fields set before it attaches click listeners and the adapter.
 */
package com.mia.miababy.module.shopping.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class CartAddPriceProductListView_ViewBinding implements Unbinder {
    private CartAddPriceProductListView target;

    /**
     * Each lookup throws IllegalStateException when its id is absent or has another type.
     * mSelectLayout must be a RelativeLayout and mDeleteBtnn an ImageView, and their ids are the
     * ones the view's onClick switches on.
     */
    public CartAddPriceProductListView_ViewBinding(CartAddPriceProductListView target, View source) {
        this.target = target;

        target.mProductIconn = Utils.findRequiredViewAsType(source, R.id.image, "field 'mProductIconn'", SimpleDraweeView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProductName'", TextView.class);
        target.mChangePrice = Utils.findRequiredViewAsType(source, R.id.change_price, "field 'mChangePrice'", TextView.class);
        target.mProductCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mProductCount'", TextView.class);
        target.mTagView = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTagView'", TextView.class);
        target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'mSelectLayout'", RelativeLayout.class);
        target.mSellOutImage = Utils.findRequiredViewAsType(source, R.id.sell_out_image, "field 'mSellOutImage'", ImageView.class);
        target.mDeleteBtnn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'mDeleteBtnn'", ImageView.class);
    }

    @Override
    public final void unbind() {
        CartAddPriceProductListView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mProductIconn = null;
        target.mRecyclerView = null;
        target.mProductName = null;
        target.mChangePrice = null;
        target.mProductCount = null;
        target.mTagView = null;
        target.mSelectLayout = null;
        target.mSellOutImage = null;
        target.mDeleteBtnn = null;
    }
}
