/*
 * Handles the reply to moving cart items into favourites. It shows a toast for success or failure,
 * and on success asks the fragment to delete the currently selected SKUs from the cart. An alert
 * carrying code 1613 is treated exactly like a success.
 */
package com.mia.miababy.module.shopping.cart;

import android.text.TextUtils;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class CartCollectCallback extends ApiCallbacks.ResponseCallback<CollectResult> {

    final ShoppingCartFragment fragment;

    CartCollectCallback(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getActivity returns null once the fragment is detached, so the loading indicator is only
        // dismissed while an activity exists.
        if (fragment.getActivity() == null) {
            return;
        }
        ((BaseActivity) fragment.getActivity()).dismissProgressLoading();
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null && baseDTO.code == 1613) {
            // Passing null makes onSuccess skip the server message and show the default success
            // string.
            onSuccess(null);
            return;
        } else if (baseDTO != null && !TextUtils.isEmpty(baseDTO.alert)) {
            AppUtils.showToast(baseDTO.alert);
        } else {
            AppUtils.showToast(R.string.shopping_cart_collect_fail);
        }
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {

        String message = null;
        // The server's message is preferred; a null or empty message falls back to the default
        // success string.
        if (baseDTO != null && !TextUtils.isEmpty((message = ((CollectResult) baseDTO).getMessage()))) {
            AppUtils.showToast(message);
        } else {
            AppUtils.showToast(R.string.shopping_cart_collect_success);
        }
        //收藏成功后，要删除购物车中的商品
        if (!TextUtils.isEmpty(fragment.cartInfo.getSelectedSkuId())) {
            fragment.deleteCart(fragment.cartInfo.getSelectedSkuId());
        }
    }
}
