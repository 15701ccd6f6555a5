/*
 * Connects AddPeriodInfoActivity's view fields to its layout by id and clears them on unbind. Each
 * lookup uses findRequiredViewAsType, so a missing view or a wrong type fails with an exception
 * naming the field; the two number inputs are bound as UnitEditTextView. unbind may run only once,
 * and a second call throws.
 */
package com.mia.miababy.module.sns.health;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;

public class AddPeriodInfoActivity_ViewBinding implements Unbinder {

	private AddPeriodInfoActivity target;

	public AddPeriodInfoActivity_ViewBinding(AddPeriodInfoActivity target, View view) {
		this.target = target;

		target.mCommonHeader = Utils.findRequiredViewAsType(view, R.id.commonHeader, "field 'mCommonHeader'", CommonHeader.class);
		// R.id.title feeds mNextTitle, which the activity fills with period_notice.
		target.mNextTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mNextTitle'", TextView.class);
		target.mNextDate = Utils.findRequiredViewAsType(view, R.id.next_date, "field 'mNextDate'", TextView.class);
		target.mTopDateLayout = Utils.findRequiredViewAsType(view, R.id.top_date_layout, "field 'mTopDateLayout'", LinearLayout.class);
		target.mNoDataLabel = Utils.findRequiredViewAsType(view, R.id.no_data_label, "field 'mNoDataLabel'", TextView.class);
		target.mDateValueLayout = Utils.findRequiredViewAsType(view, R.id.date_value_layout, "field 'mDateValueLayout'", RelativeLayout.class);
		target.mDateTextView = Utils.findRequiredViewAsType(view, R.id.date, "field 'mDateTextView'", TextView.class);
		// The cycle input is bound as UnitEditTextView, the type the activity reads its text from.
		target.mPeriodCircleEditText = Utils.findRequiredViewAsType(view, R.id.period_circle, "field 'mPeriodCircleEditText'", UnitEditTextView.class);
		target.mPeriodDateEditText = Utils.findRequiredViewAsType(view, R.id.period_date, "field 'mPeriodDateEditText'", UnitEditTextView.class);
		target.mSaveBtn = Utils.findRequiredViewAsType(view, R.id.save_btn, "field 'mSaveBtn'", TextView.class);
	}

	@Override
	public final void unbind() {
		AddPeriodInfoActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the guard above trips on any later call.
        this.target = null;

		target.mCommonHeader = null;
		target.mNextTitle = null;
		target.mNextDate = null;
		target.mTopDateLayout = null;
		target.mNoDataLabel = null;
		target.mDateValueLayout = null;
		target.mDateTextView = null;
		target.mPeriodCircleEditText = null;
		target.mPeriodDateEditText = null;
		target.mSaveBtn = null;
	}
}
