/*
 * Confirm handler of the clear-all dialog: it records a delete event with no item id and sends a
 * cart delete request with row_id "all". The dialog is passed to DeleteAllCallback, which
 * dismisses it only when the server reports success.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.mia.miababy.api.CartApi;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.HashMap;

final class ClearConfirmListener implements DialogInterface.OnClickListener {
    final InvalidClearItemView itemView;

    ClearConfirmListener(InvalidClearItemView invalidClearItemView) {
        this.itemView = invalidClearItemView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EventTracker.onEventProductDeleteClick(null);
        DeleteAllCallback allCallback = new DeleteAllCallback(this, dialogInterface);
        if (!TextUtils.isEmpty("/cart/delete/")) {
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("row_id", "all");
            CartApi.getHost("/cart/delete/", ShoppingCartInfo.class, allCallback, paramsMap);
        }
    }
}
