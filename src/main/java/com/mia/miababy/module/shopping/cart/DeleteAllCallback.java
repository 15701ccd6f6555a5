/*
 * Handles the reply to the clear-all request. A success closes the confirmation dialog and hands
 * the returned cart content to the listener of the InvalidClearItemView, reached through the
 * confirm listener. Code 524 instead asks that listener for a refresh and opens a global mask with
 * the alert text. Any other alert uses the default handling.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.utils.ActivityLauncher;

final class DeleteAllCallback extends ApiCallbacks.ResponseCallback<ShoppingCartInfo> {
    final ClearConfirmListener confirmListener;
    final DialogInterface dialog;

    DeleteAllCallback(ClearConfirmListener clearConfirmListener, DialogInterface dialogInterface) {
        this.confirmListener = clearConfirmListener;
        this.dialog = dialogInterface;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        ShoppingCartInfoContent infoContent = ((ShoppingCartInfo) baseDTO).content;
        this.dialog.dismiss();
        // Without a listener the dialog still closes, but the cart update is skipped.
        if (this.confirmListener.itemView.listener != null) {
            this.confirmListener.itemView.listener.onCartInfoChanged(false, infoContent);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // On 524 the listener is optional, but the mask always opens.
        if (baseDTO.code == 524) {
            if (this.confirmListener.itemView.listener != null) {
                this.confirmListener.itemView.listener.onRefreshRequested();
            }
            ActivityLauncher.openGlobalMask(this.confirmListener.itemView.context, baseDTO.alert);
            return;
        }
        super.onAlert(baseDTO);
    }

    @Override
    public final boolean shouldAlertMessage() {
        return true;
    }
}
