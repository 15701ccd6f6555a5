/*
 * Click listener that expands or collapses a pay item's description. The item's public enabled
 * flag is the shared state: the first click shows the text and selects the arrow, and the next
 * click hides the text again.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.View;

final class PayInfoToggleListener implements View.OnClickListener {
    final CheckoutPayInfoItem payItem;
    final String text;

    PayInfoToggleListener(CheckoutPayInfoItem payItem, String text) {
        this.payItem = payItem;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        if (!payItem.enabled) {
            payItem.descriptionTextView.setVisibility(View.VISIBLE);
            // The text is set only when expanding, so collapsing keeps the last text but hides it.
            payItem.descriptionTextView.setText(text);
            payItem.arrowImageView.setSelected(true);
            payItem.enabled = true;
        } else {
            payItem.descriptionTextView.setVisibility(View.GONE);
            payItem.arrowImageView.setSelected(false);
            payItem.enabled = false;
        }
    }
}
