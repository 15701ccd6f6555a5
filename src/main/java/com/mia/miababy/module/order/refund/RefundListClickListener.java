/*
 * Forwards every click to the fragment's toggleSelector, so the toggle logic stays in
 * RefundListFragment.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

final class RefundListClickListener implements View.OnClickListener {
    final RefundListFragment fragment;

    RefundListClickListener(RefundListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        fragment.toggleSelector();
    }
}
