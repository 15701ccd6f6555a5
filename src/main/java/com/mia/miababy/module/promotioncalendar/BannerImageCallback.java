/*
 * Image-load listener for a calendar banner: when loading fails, it displays the same banner URL
 * again into the banner view through the plain display call.
 */
package com.mia.miababy.module.promotioncalendar;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.CalendarMainPush;

final class BannerImageCallback extends ImageHelper.SimpleControllerListener {
	final CalendarBannerView banner;
	final CalendarMainPush push;

	BannerImageCallback(CalendarBannerView calendarBannerView, CalendarMainPush calendarPush) {
		banner = calendarBannerView;
		push = calendarPush;
	}

	@Override
	public final void onFailure(String id, Throwable throwable) {
		super.onFailure(id, throwable);
		ImageHelper.display(push.banner.url, banner.mBannerView);
	}
}
