package com.mia.miababy.module.promotioncalendar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.utils.PermissionUtils;

/**
 * Draws the top frame of the calendar screen into a bitmap and shares it as a mini-program card.
 */
final class ShareClickListener implements View.OnClickListener {
	final PromotionCalendarActivity activity;

	ShareClickListener(PromotionCalendarActivity promotionCalendarActivity) {
		activity = promotionCalendarActivity;
	}

	@Override
	public final void onClick(View view) {
		View topFrame = activity.mTopFramlayout;
		int realWidth = UiUtils.pxToDp((float) activity.mTopFramlayout.getMeasuredWidth());
		Bitmap bitmap = null;
		if (topFrame != null && realWidth > 0) {
			// Without storage permission this tap only requests it; the user has to tap again to
			// share.
			if (!PermissionUtils.hasStoragePermission() && (topFrame.getContext() instanceof Activity)) {
				PermissionUtils.requestStoragePermission((Activity) topFrame.getContext());
			} else {
				// Exact width with unspecified height makes the frame measure to its full content
				// height before drawing.
				topFrame.measure(View.MeasureSpec.makeMeasureSpec(UiUtils.dpToPx((float) realWidth), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				topFrame.layout(0, 0, topFrame.getMeasuredWidth(), topFrame.getMeasuredHeight());
				Bitmap createBitmap = Bitmap.createBitmap(topFrame.getMeasuredWidth(), topFrame.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
				topFrame.draw(new Canvas(createBitmap));
				bitmap = createBitmap;
			}
		}
		// Nothing is shared unless applet info arrived and a bitmap was drawn.
		if (activity.mShareInfo != null && bitmap != null) {
			ShareHelper.shareMiniProgramBitmap("青禾活动日历 优惠活动等你来", bitmap,
					activity.mShareInfo.applet_path, activity.mShareInfo.applet_url, activity.mShareInfo.applet_id);
		}
	}
}
