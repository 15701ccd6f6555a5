package com.mia.miababy.module.promotioncalendar;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PromotionCalendarDto;

/**
 * Handles the calendar response, filling the screen and toggling the second header button.
 */
final class PromotionCalendarCallback extends ApiCallbacks.ResponseCallback {
	final PromotionCalendarActivity activity;

	PromotionCalendarCallback(PromotionCalendarActivity promotionCalendarActivity) {
		activity = promotionCalendarActivity;
	}

	@Override
	public final void onData(BaseDTO param) {
		PromotionCalendarDto paramDto = (PromotionCalendarDto) param;
		super.onData(paramDto);
		// Content is shown even when the list is empty, leaving any earlier calendar data in
		// place.
		activity.mPageLoadingView.showContent();
        if (paramDto.content.promotion_calendar != null && !paramDto.content.promotion_calendar.isEmpty()) {
			activity.mCalendarInfoList = paramDto.content.promotion_calendar;
			// The three refreshes all read the list stored just above.
			activity.buildCalendarItems();
			activity.buildBannerItems();
			activity.updateTitle();
		}
		activity.mShareInfo = paramDto.content.applet_info;
		// The second header button is visible only when applet info came back, which the share
		// also requires.
		if (paramDto.content.applet_info != null) {
			activity.mHeader.getRightButton2().setVisibility(View.VISIBLE);
		} else {
			activity.mHeader.getRightButton2().setVisibility(View.GONE);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.mIsRequesting = false;
	}

	@Override
	public final void onError(VolleyError volleyError) {
		super.onError(volleyError);
		activity.mPageLoadingView.showNetworkError();
	}

	@Override
	public final void onAlert(BaseDTO param) {
		// An alert response shows the same network error view as a transport failure.
		super.onAlert(param);
		activity.mPageLoadingView.showNetworkError();
	}
}
