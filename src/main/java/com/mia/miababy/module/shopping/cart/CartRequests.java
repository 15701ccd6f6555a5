/*
 * Static entry points that start cart network calls for a row. Each passes the caller's
 * CartActionListener to a response callback that reports back through it.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.module.shopping.cart.CartListAdapter.CartActionListener;

import android.content.Context;

import com.mia.miababy.api.CartApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.model.MYCartRow;

public final class CartRequests {

    public static void updateQuantity(MYCartRow row, CartActionListener callback) {
        // item_quantity is unboxed, so a null quantity throws NullPointerException before any
        // request is sent.
        CartApi.selectIncrease("", row.item_quantity.intValue(), 1, new UpdateQuantityCallback(callback));
    }

    public static void deleteItem(Context context, MYCartRow row, CartActionListener callback) {
        CartApi.changeCartItem("/cart/delete/", row.id, new DeleteItemCallback(callback, row, context));
    }

    public static void collectItem(MYCartRow row, CartActionListener callback, boolean isCollect) {
        // isCollect is carried to CollectItemCallback, which picks the follow-up request once this
        // one succeeds.
        ProductApi.deleteCollect(row.item_id, new CollectItemCallback(isCollect, row, callback));
    }
}
