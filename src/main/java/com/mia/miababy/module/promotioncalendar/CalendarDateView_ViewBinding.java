/*
 * Binds CalendarDateView's date text, promotion text and clickable date layout by id on
 * construction, and clears them on unbind. Unbinding twice throws IllegalStateException.
 */
package com.mia.miababy.module.promotioncalendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class CalendarDateView_ViewBinding implements Unbinder {
	private CalendarDateView target;

	public CalendarDateView_ViewBinding(CalendarDateView calendarDateView, View view) {
		target = calendarDateView;
		// Each lookup throws if the layout lacks the id or the view has another type, so the
		// inflated layout must supply all three views.
		calendarDateView.mDateTextView = Utils.findRequiredViewAsType(view, R.id.date, "field 'mDateTextView'", TextView.class);
		calendarDateView.mPromotionTextView = Utils.findRequiredViewAsType(view, R.id.promotion, "field 'mPromotionTextView'", TextView.class);
		calendarDateView.mPromotionLayout = Utils.findRequiredViewAsType(view, R.id.date_layout, "field 'mPromotionLayout'", LinearLayout.class);
	}

	@Override
	public final void unbind() {
		CalendarDateView calendarDateView = this.target;
		if (calendarDateView == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// Dropping the target before nulling the fields makes this binding single-use.
			this.target = null;
			calendarDateView.mDateTextView = null;
			calendarDateView.mPromotionTextView = null;
			calendarDateView.mPromotionLayout = null;
		}
	}
}
