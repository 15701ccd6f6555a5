/*
 * Close button of a share page. It forwards the click to the item's close listener and does
 * nothing when none is set.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;

final class ProductSharePagerCloseClickListener implements View.OnClickListener {

    final ProductSharePagerItem item;

    ProductSharePagerCloseClickListener(ProductSharePagerItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (this.item.closeListener != null) {
            this.item.closeListener.onClose();
        }
    }

}
