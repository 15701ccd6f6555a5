/*
 * Handles the checkout button: it closes the thrift detail view, then shows the tax notice when
 * the cart total has one, or else starts checkout directly.
 */
package com.mia.miababy.module.shopping.cart;

import android.text.TextUtils;
import android.view.View;

final class CheckoutClickListener implements View.OnClickListener {
    final ShoppingCartFragment fragment;

    CheckoutClickListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.thriftDetailView.hide();
        // With no cartInfo yet, the click only closes the thrift detail view.
        if (this.fragment.cartInfo != null && this.fragment.cartInfo.cart_total != null && !TextUtils.isEmpty(this.fragment.cartInfo.cart_total.tax_notice)) {
            ShoppingCartFragment.showTaxNotice(this.fragment);
        } else if (this.fragment.cartInfo != null) {
            ShoppingCartFragment.startCheckout(this.fragment);
        }
    }
}
