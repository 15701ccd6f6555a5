/*
 * Opens the detail screen for a tapped flash-sale product, preferring the groupon detail page when
 * the product carries a groupon_son_id.
 */
package com.mia.miababy.module.groupon.home;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class FlashProductClickListener implements View.OnClickListener {
    final GrouponFlashSpellingProductItem item;

    FlashProductClickListener(GrouponFlashSpellingProductItem productItem) { this.item = productItem; }

    @Override
    public void onClick(View v) {
        if (this.item.productInfo != null) {
            if (!TextUtils.isEmpty(this.item.productInfo.groupon_son_id)) {
                ActivityLauncher.openGrouponDetail(this.item.getContext(), this.item.productInfo.groupon_son_id, false);
                return;
            }
            ActivityLauncher.openProductDetail(this.item.getContext(), this.item.productInfo.sku);
        }
    }
}
