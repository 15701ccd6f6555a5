/*
 * Handles the response to collectItem's request. On success it toasts the server's message or a
 * default, then starts a second request: a quantity update when isCollect is true, otherwise a
 * delete of the row. The follow-up callbacks read this object's row and listener.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.module.shopping.cart.CartListAdapter.CartActionListener;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.utils.AppUtils;

final class CollectItemCallback extends ApiCallbacks.ResponseCallback<CollectResult> {
    final boolean isCollect;
    final MYCartRow row;
    final CartActionListener callback;

    CollectItemCallback(boolean isCollect, MYCartRow row, CartActionListener callback) {
        this.isCollect = isCollect;
        this.row = row;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        String message;
        // A null body or an empty message falls back to the default success string; onAlert relies
        // on this when it calls onSuccess(null).
        if (baseDTO == null || TextUtils.isEmpty(message = ((CollectResult) baseDTO).getMessage())) {
            AppUtils.showToast(R.string.shopping_cart_collect_success);
        } else {
            AppUtils.showToast(message);
        }
        if (this.isCollect) {
            CartApi.selectIncrease("", this.row.item_quantity.intValue(), 1, new CollectQuantityCallback(this));
        } else {
            CartApi.changeCartItem("/cart/delete/", this.row.id, new CollectDeleteCallback(this));
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Code 1613 is handled as a success. Any other alert shows the server's alert text, or the
        // default failure string when that text is empty or the body is null.
        if (baseDTO == null || baseDTO.code != 1613) {
            if (baseDTO != null && !TextUtils.isEmpty(baseDTO.alert)) {
                AppUtils.showToast(baseDTO.alert);
            } else {
                AppUtils.showToast(R.string.shopping_cart_collect_fail);
            }
        } else {
            onSuccess(null);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
