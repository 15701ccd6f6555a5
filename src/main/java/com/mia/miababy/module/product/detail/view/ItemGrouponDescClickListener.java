/*
 * Click listener for the groupon description view that opens the banner url in its descData.
 */
package com.mia.miababy.module.product.detail.view;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class ItemGrouponDescClickListener implements View.OnClickListener {
    final ItemGrouponDescView descView;

    ItemGrouponDescClickListener(ItemGrouponDescView descView) {
        this.descView = descView;
    }

    @Override
    public final void onClick(View v) {
        // An empty banner url makes the click do nothing.
        if (!TextUtils.isEmpty(descView.descData.banner.url)) {
            ActivityLauncher.openUrl(descView.getContext(), descView.descData.banner.url);
        }
    }
}
