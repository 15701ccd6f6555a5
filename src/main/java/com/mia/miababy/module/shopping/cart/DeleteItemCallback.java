/*
 * Handles the response to CartRequests.deleteItem. Success passes the returned cart content to the
 * listener and records a delete event for the row's item. Alerts either trigger a refresh and open
 * the global mask, or show a toast.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.module.shopping.cart.CartListAdapter.CartActionListener;

import android.content.Context;
import android.text.TextUtils;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class DeleteItemCallback extends ApiCallbacks.ResponseCallback<ShoppingCartInfo> {
    final CartActionListener callback;
    final MYCartRow row;
    final Context context;

    DeleteItemCallback(CartActionListener callback, MYCartRow row, Context context) {
        this.callback = callback;
        this.row = row;
        this.context = context;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // The body is cast to ShoppingCartInfo and its content passed on. Event tracking runs even
        // when no listener was given.
        ShoppingCartInfoContent content = ((ShoppingCartInfo) baseDTO).content;
        if (this.callback != null) {
            this.callback.onCartInfoChanged(true, content);
        }
        EventTracker.onEventProductDeleteClick(this.row.item_id);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            String alert = baseDTO.alert;
            // For code 524, the listener is asked to refresh before the mask opens with the alert
            // text, and no toast is shown.
            if (baseDTO.code == 524) {
                if (this.callback != null) {
                    this.callback.onRefreshRequested();
                }
                ActivityLauncher.openGlobalMask(this.context, baseDTO.alert);
            } else if (!TextUtils.isEmpty(alert)) {
                AppUtils.showToast(alert);
            } else {
                AppUtils.showToast(R.string.shopping_cart_delete_fail);
            }
        } else {
            AppUtils.showToast(R.string.shopping_cart_delete_fail);
        }
    }

    @Override
    public final boolean shouldAlertMessage() {
        return true;
    }
}
