/*
 * Handles the row-delete request that CollectItemCallback sends when isCollect is false, passing
 * true and the returned cart content to the parent's listener.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;

final class CollectDeleteCallback extends ApiCallbacks.ResponseCallback<ShoppingCartInfo> {
    final CollectItemCallback parent;

    CollectDeleteCallback(CollectItemCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // The body is cast to ShoppingCartInfo; the listener call is skipped when the parent was
        // built without one.
        ShoppingCartInfoContent shoppingCartInfoContent = ((ShoppingCartInfo) baseDTO).content;
        if (this.parent.callback != null) {
            this.parent.callback.onCartInfoChanged(true, shoppingCartInfoContent);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
