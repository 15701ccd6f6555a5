/*
 * Handles a click on a share-dialog thumbnail. The clicked view's tag must hold its Integer
 * position, which is passed to the adapter's thumb-select listener when one is set.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;

final class ProductRecycleClickListener implements View.OnClickListener {

    final ProductImageShareDialog.ShareThumbAdapter owner;

    ProductRecycleClickListener(ProductImageShareDialog.ShareThumbAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onThumbSelected((Integer) v.getTag());
        }
    }

}
