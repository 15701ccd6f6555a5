/*
 * RecyclerView holder for a calendar banner row that also keeps a reference to the calendar
 * adapter that created it.
 */
package com.mia.miababy.module.promotioncalendar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BannerViewHolder extends RecyclerView.ViewHolder {
	final PromotionCalendarActivity.PromotionCalendarAdapter adapter;

	BannerViewHolder(PromotionCalendarActivity.PromotionCalendarAdapter promotionCalendarAdapter, View view) {
		super(view);
		adapter = promotionCalendarAdapter;
	}
}
