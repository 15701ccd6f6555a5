/*
 * On a tap it records in GeneralCache that the publish guide was shown, then dismisses the dialog
 * it was given.
 */
package com.mia.miababy.module.sns.publish.guide;

import android.view.View;

import com.mia.miababy.cache.GeneralCache;

final class GuideDismissListener implements View.OnClickListener {

	private final GuideDialog dialog;

	GuideDismissListener(GuideDialog guideDialog) {
		dialog = guideDialog;
	}

	@Override
	public final void onClick(View v) {
		GeneralCache.markGroupHomePublishGuideShown();
		dialog.dismiss();
	}
}
