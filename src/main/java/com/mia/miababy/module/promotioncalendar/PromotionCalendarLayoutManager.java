package com.mia.miababy.module.promotioncalendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Linear layout whose default children fill the width and wrap their height.
 */
final class PromotionCalendarLayoutManager extends LinearLayoutManager {
	
	final PromotionCalendarActivity activity;

	PromotionCalendarLayoutManager(PromotionCalendarActivity promotionCalendarActivity, Context context) {
		super(context);
		activity = promotionCalendarActivity;
	}

	@Override
	public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
		// -1 is MATCH_PARENT and -2 WRAP_CONTENT.
		return new RecyclerView.LayoutParams(-1, -2);
	}
}
