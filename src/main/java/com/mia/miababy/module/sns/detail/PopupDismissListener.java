package com.mia.miababy.module.sns.detail;

import android.widget.PopupWindow;

/**
 * When the comment page's delete popup closes, the rows slid open close too.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final CommentListActivity activity;

	PopupDismissListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		activity.closeOpenSwipeLayouts();
	}
}
