/*
 * Handles the reply to deleting cart items. A failure shows the server's alert text, or a default
 * string when there is none. A successful reply either replaces the fragment's cart data and
 * redraws it or, when the reply has no content, starts a full reload with loadCartInfo(true).
 */
package com.mia.miababy.module.shopping.cart;

import android.text.TextUtils;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class CartDeleteCallback extends ApiCallbacks.ResponseCallback<ShoppingCartInfo> {

    final ShoppingCartFragment fragment;

    CartDeleteCallback(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A detached fragment has no activity to dismiss the loading indicator on.
        if (fragment.getActivity() == null) {
            return;
        }
        ((BaseActivity) fragment.getActivity()).dismissProgressLoading();
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null && !TextUtils.isEmpty(baseDTO.alert)) {
            AppUtils.showToast(baseDTO.alert);
        } else {
            AppUtils.showToast(R.string.shopping_cart_delete_fail);
        }
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // The DTO is cast without a null check; a reply without content falls back to reloading
        // the whole cart rather than leaving stale data on screen.
        ShoppingCartInfoContent cartInfo = ((ShoppingCartInfo) baseDTO).content;
        if (cartInfo != null) {
            fragment.cartInfo = cartInfo;
            fragment.refreshCartView();
        } else {
            fragment.loadCartInfo(true);
        }
    }
}
