/*
 * Receives the shopping cart count response and shows the total on the home activity's cart badge.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartCount;

/**
 * 购物车数量
 */
final class HomeCartCountCallback extends ApiCallbacks.ResponseCallback<ShoppingCartCount> {
	final HomeActivity activity;
    HomeCartCountCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO obj) {
        // The base handler runs first, and the badge is updated only when the response carries
        // content, so missing content leaves the old number shown.
        super.onSuccess(obj);
        ShoppingCartCount dto = (ShoppingCartCount) obj;
        if (dto.content != null) {
            int count = dto.content.getTotalCartCount();
            activity.setCartBadgeNumber(count);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}
