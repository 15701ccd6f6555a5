/*
 * Dialog button listener that starts the top image item's video and then dismisses the dialog. It
 * ignores which button was pressed.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.DialogInterface;

final class TopImageClearListener implements DialogInterface.OnClickListener {
    final ProductDetailTopImageItemView itemView;

    TopImageClearListener(ProductDetailTopImageItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        itemView.playVideo();
        dialog.dismiss();
    }
}
