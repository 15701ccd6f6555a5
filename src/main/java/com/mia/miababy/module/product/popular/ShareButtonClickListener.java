/*
 * Opens the share dialog from the title bar only once FashionDataCallback has supplied a non-empty
 * shareUrl; the activity itself receives the dialog's choices and maps them to saveAndShare.
 */
package com.mia.miababy.module.product.popular;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.uiwidget.ShareDialog;

final class ShareButtonClickListener implements View.OnClickListener {
	final SuperPopularStyleActivity activity;

    ShareButtonClickListener(SuperPopularStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
        if (TextUtils.isEmpty(activity.shareUrl)) return;
        ShareDialog shareDialog = new ShareDialog(activity, 19);
        shareDialog.setOnShareClickListener(activity);
        shareDialog.show();
	}
}
