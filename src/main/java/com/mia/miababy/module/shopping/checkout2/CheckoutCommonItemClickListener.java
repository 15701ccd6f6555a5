/*
 * Click handler that expands or collapses the description text under a left/right checkout row.
 * The item's showDivider flag serves as the expanded state, and the arrow's selected state is the
 * visual indicator of it. Each click flips both.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.view.View;

import com.mia.miababy.model.CheckoutLeftRightInfo;

final class CheckoutCommonItemClickListener implements View.OnClickListener{

    final CheckoutCommonItem item;
    final CheckoutLeftRightInfo info;

    CheckoutCommonItemClickListener(CheckoutCommonItem item, CheckoutLeftRightInfo info) {
        this.item = item;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        if(this.item.showDivider) {
            this.item.descriptionText.setVisibility(View.GONE);
            this.item.arrowImage.setSelected(false);
            this.item.showDivider = false;
        } else {
            this.item.descriptionText.setVisibility(View.VISIBLE);
            // The text is set again on every expand, so it always shows the description from the
            // info bound to this listener.
            this.item.descriptionText.setText(this.info.description);
            this.item.arrowImage.setSelected(true);
            this.item.showDivider = true;
        }

    }
}
