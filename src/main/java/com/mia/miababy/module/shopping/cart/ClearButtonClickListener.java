/*
 * Opens the clear-all confirmation dialog of InvalidClearItemView when its button is clicked.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

final class ClearButtonClickListener implements View.OnClickListener {
    final InvalidClearItemView itemView;

    ClearButtonClickListener(InvalidClearItemView invalidClearItemView) {
        this.itemView = invalidClearItemView;
    }

    @Override
    public final void onClick(View view) {
        this.itemView.showClearConfirmDialog();
    }
}
