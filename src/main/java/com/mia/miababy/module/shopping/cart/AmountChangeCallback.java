/*
 * Handles the server reply to a cart quantity change that CartItemView2.onBuyAmountClicked starts,
 * given that view and the signed step it sent. The local row count moves by that step only on
 * success, so the stepper keeps its old value when the request fails. The new cart content then
 * goes to the row's listener, and a tracking event is chosen by the step's sign.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

final class AmountChangeCallback extends ApiCallbacks.ResponseCallback<ShoppingCartInfo> {
    /**
     * View whose cartRow, stepper and listener this reply updates.
     */
    final CartItemView2 itemView;
    /**
     * Signed step sent in the request, such as +1 or -1, applied to the local count after success.
     */
    final int delta;

    AmountChangeCallback(CartItemView2 cartItemView, int i) {
        this.itemView = cartItemView;
        this.delta = i;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        ShoppingCartInfoContent infoContent = ((ShoppingCartInfo) baseDTO).content;
        synchronized (this.itemView.cartRow.item_quantity) {
            // Example: quantity 2 with delta -1 becomes 1, and the stepper is then set from this
            // new value.
            this.itemView.cartRow.item_quantity += this.delta;
        }

        this.itemView.buyAmountView.setAmount(this.itemView.cartRow.item_quantity);
        if (this.itemView.listener != null) {
            this.itemView.listener.onCartInfoChanged(false, infoContent);
        }

        // A positive step records an increase click; zero or a negative step records a decrease.
        if (this.delta > 0) {
            EventTracker.onEventProductAmountIncreaseClick(String.valueOf(this.itemView.cartRow.item_id));
        } else {
            EventTracker.onEventProductAmountDecreaseClick(String.valueOf(this.itemView.cartRow.item_id));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((BaseActivity) this.itemView.context).dismissProgressLoading();
        this.itemView.buyAmountView.refreshView();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Code 524 opens a global mask with the alert text and skips the default alert handling.
        if (baseDTO.code == 524) {
            ActivityLauncher.openGlobalMask(this.itemView.context, baseDTO.alert);
            return;
        }
        super.onAlert(baseDTO);
    }

    @Override
    public final boolean shouldAlertMessage() {
        return true;
    }
}
