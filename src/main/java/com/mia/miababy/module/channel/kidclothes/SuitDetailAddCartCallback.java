/*
 * Shows a success toast after the suit's products are added to the cart, then logs one tracking
 * event for each cart item.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ShoppingCartNumber;
import com.mia.miababy.model.CartData;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

final class SuitDetailAddCartCallback extends ApiCallbacks.ResponseCallback<ShoppingCartNumber> {
    final ArrayList cartItems;
    final KidClothesSuitDetailActivity activity;

    SuitDetailAddCartCallback(KidClothesSuitDetailActivity activity, ArrayList cartItems) {
        this.activity = activity;
        this.cartItems = cartItems;
    }

    @Override
    public final void onData(ShoppingCartNumber dto) {
        super.onData(dto);
        AppUtils.showToast(R.string.product_detail_add_cart_success);
        for (int i = 0; i < this.cartItems.size(); i++) {
            // The flag is true only for the last item. Three items log false, false, true, and an
            // empty list logs nothing.
            EventTracker.onEventAddToCartClick(((CartData) this.cartItems.get(i)).item_id, i == this.cartItems.size() - 1);
        }
    }
}
