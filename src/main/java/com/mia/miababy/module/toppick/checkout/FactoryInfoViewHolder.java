package com.mia.miababy.module.toppick.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder that keeps a reference to the adapter that created it.
 */
final class FactoryInfoViewHolder extends RecyclerView.ViewHolder {

    final FactoryCheckoutDetailActivity.CheckoutDetailAdapter listener;

    FactoryInfoViewHolder(FactoryCheckoutDetailActivity.CheckoutDetailAdapter listener, View v) {
        super(v);
        this.listener = listener;
    }
}
