/*
 * Opens the banner view's jumpUrl when the about banner is tapped, reading the field at click time
 * so the latest value set on the view is used.
 */
package com.mia.miababy.module.plus.shop;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class AboutBannerClickListener implements View.OnClickListener {
    final PlusShopAboutbannerView view;

    AboutBannerClickListener(PlusShopAboutbannerView aboutbannerView) {
        view = aboutbannerView;
    }

    @Override
    public void onClick(View v) {
        // A null or empty URL makes the tap do nothing.
        if (!TextUtils.isEmpty(view.jumpUrl)) {
            ActivityLauncher.openUrl(view.getContext(), view.jumpUrl);
        }
    }
}
