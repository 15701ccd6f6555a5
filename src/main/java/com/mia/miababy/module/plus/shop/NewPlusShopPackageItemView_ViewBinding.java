/*
 * Binds the nine view fields of NewPlusShopPackageItemView by resource id and clears them in
 * unbind(), following the ButterKnife Unbinder contract. ButterKnife.bind(this) in the item view's
 * constructor reaches this class, passing the item view as both the target and the root to search.
 */
package com.mia.miababy.module.plus.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class NewPlusShopPackageItemView_ViewBinding implements Unbinder {
    private NewPlusShopPackageItemView target;

    /**
     * Every lookup is required: a missing id or a view of the wrong type throws, naming the field
     * in the message.
     */
    public NewPlusShopPackageItemView_ViewBinding(NewPlusShopPackageItemView newPlusShopPackageItemView, View view) {
        this.target = newPlusShopPackageItemView;
        newPlusShopPackageItemView.mGrowValue = Utils.findRequiredViewAsType(view, R.id.grow_value, "field 'mGrowValue'", TextView.class);
        newPlusShopPackageItemView.mProductTitle = Utils.findRequiredViewAsType(view, R.id.product_title, "field 'mProductTitle'", TextView.class);
        newPlusShopPackageItemView.mProductDesc = Utils.findRequiredViewAsType(view, R.id.product_desc, "field 'mProductDesc'", TextView.class);
        newPlusShopPackageItemView.mProductImage = Utils.findRequiredViewAsType(view, R.id.product_icon, "field 'mProductImage'", SimpleDraweeView.class);
        // The view under mark_price_view must be a DeleteLineTextView, not a plain TextView, or
        // this typed lookup fails.
        newPlusShopPackageItemView.mOrignalPrice = Utils.findRequiredViewAsType(view, R.id.mark_price_view, "field 'mOrignalPrice'", DeleteLineTextView.class);
        newPlusShopPackageItemView.mSalePrice = Utils.findRequiredViewAsType(view, R.id.sale_price, "field 'mSalePrice'", TextView.class);
        newPlusShopPackageItemView.mUpateBtn = Utils.findRequiredViewAsType(view, R.id.update_btn, "field 'mUpateBtn'", TextView.class);
        newPlusShopPackageItemView.mPromotionText = Utils.findRequiredViewAsType(view, R.id.promotion_text, "field 'mPromotionText'", TextView.class);
        // This is the layout whose background setData switches between card drawables.
        newPlusShopPackageItemView.mMainLayout = Utils.findRequiredViewAsType(view, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        NewPlusShopPackageItemView newPlusShopPackageItemView = this.target;
        // Checking target turns a repeated unbind into an immediate error rather than a silent
        // second clearing.
        if (newPlusShopPackageItemView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so this binding stops referring to the view.
        this.target = null;
        newPlusShopPackageItemView.mGrowValue = null;
        newPlusShopPackageItemView.mProductTitle = null;
        newPlusShopPackageItemView.mProductDesc = null;
        newPlusShopPackageItemView.mProductImage = null;
        newPlusShopPackageItemView.mOrignalPrice = null;
        newPlusShopPackageItemView.mSalePrice = null;
        newPlusShopPackageItemView.mUpateBtn = null;
        newPlusShopPackageItemView.mPromotionText = null;
        newPlusShopPackageItemView.mMainLayout = null;
    }
}
