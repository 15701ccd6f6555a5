/*
 * Opens the brand image view's redirect URL on click, reading the field at click time so later
 * changes apply; a null or empty URL makes the click do nothing.
 */
package com.mia.miababy.welfare;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class BrandImageClickListener implements View.OnClickListener {
    final WelfareBrandImageView brandImageView;

    BrandImageClickListener(WelfareBrandImageView welfareBrandImageView) {
        this.brandImageView = welfareBrandImageView;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(this.brandImageView.mRedirectUrl)) {
            ActivityLauncher.openUrl(this.brandImageView.getContext(), this.brandImageView.mRedirectUrl);
        }
    }
}
