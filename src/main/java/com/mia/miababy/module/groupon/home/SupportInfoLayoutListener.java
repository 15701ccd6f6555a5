/*
 * Sizes the supporter-icon area once the user layout is measured. It computes how many icons fit
 * in two rows and redraws the icons with that limit.
 */
package com.mia.miababy.module.groupon.home;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.mia.commons.util.UiUtils;

final class SupportInfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{


	final GrouponSupportInfoView view;

	SupportInfoLayoutListener(GrouponSupportInfoView view){
		this.view = view;
	}
	@Override
	public void onGlobalLayout() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// Removes itself first, so it runs only once; the method name changed at API 16.
			view.userLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			view.userLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		int iconWidth = UiUtils.dpToPx(34.0f);
		int width = view.userLayout.getMeasuredWidth();
		// An unmeasured width exits here, and because the listener is already gone, no retry
		// follows.
		if (width <= 0) {
			return;
		}
		// Integer division: width 340 px with 34 px icons gives 10 per row, 20 for two rows, less
		// 2, so 18. The value is static and shared by every GrouponSupportInfoView.
		GrouponSupportInfoView.maxUserCount = width / iconWidth * 2 - 2;
		if (view.supportInfo != null) {
			view.updateUserIcons(view.supportInfo.supported_user_icon, view.supportInfo.min_count);
		}
	}
}
