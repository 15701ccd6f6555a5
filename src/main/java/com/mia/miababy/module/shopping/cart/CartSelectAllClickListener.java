/*
 * Click handler for the select-all checkbox that hides the savings detail view and passes the
 * checkbox's state to the fragment's checkout method.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

final class CartSelectAllClickListener implements View.OnClickListener {
    final ShoppingCartFragment fragment;

    CartSelectAllClickListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.thriftDetailView.hide();
        // Android toggles a checkbox before calling its click listener, so this is the new state
        // the user just chose.
        boolean everyselected = fragment.selectAllCheckBox.isChecked();
        fragment.checkout(everyselected);
    }
}
