/*
 * Linear layout manager that keeps a reference to the calendar activity and gives children that
 * lack their own layout params full width and wrap-content height by default.
 */
package com.mia.miababy.module.promotioncalendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class PromotionCalendarLayoutManager extends LinearLayoutManager {
	
	final PromotionCalendarActivity activity;

	PromotionCalendarLayoutManager(PromotionCalendarActivity promotionCalendarActivity, Context context) {
		super(context);
		activity = promotionCalendarActivity;
	}

	@Override
	public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
		// LinearLayoutManager's own default wraps the width as well; this default makes each row
		// span the full width of the RecyclerView.
		return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
	}
}
