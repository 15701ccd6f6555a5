/*
 * Click handler for a group-buy row that opens the banner URL through ActivityLauncher. The URL is
 * read at click time, and a null or empty URL makes the click do nothing.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class CheckoutGrouponClickListener implements View.OnClickListener{

    final CheckoutGrouponItem item;

    CheckoutGrouponClickListener(CheckoutGrouponItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if(!TextUtils.isEmpty(this.item.bannerInfo.url)) {
            ActivityLauncher.openUrl(this.item.getContext(), this.item.bannerInfo.url);
        }
    }
}
