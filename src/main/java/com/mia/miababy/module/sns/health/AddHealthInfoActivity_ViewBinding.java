/*
 * Wires AddHealthInfoActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id in the given root view with findRequiredViewAsType, which casts to
 * the field's type and fails with an exception naming the field when the view is missing or of
 * another type. unbind nulls every field the constructor set and may run only once.
 */
package com.mia.miababy.module.sns.health;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class AddHealthInfoActivity_ViewBinding implements Unbinder {

	/**
	 * Held only until unbind; null afterwards marks the bindings as cleared.
	 */
	private AddHealthInfoActivity target;

	public AddHealthInfoActivity_ViewBinding(AddHealthInfoActivity target, View view) {
		this.target = target;

		target.mPageLoadingView = Utils.findRequiredViewAsType(view, R.id.page_view, "field 'mPageLoadingView'", PageLoadingView.class);
		target.mContentLayout = Utils.findRequiredViewAsType(view, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
		target.mCommonHeader = Utils.findRequiredViewAsType(view, R.id.commonHeader, "field 'mCommonHeader'", CommonHeader.class);
		target.mMenTextView = Utils.findRequiredViewAsType(view, R.id.men_view, "field 'mMenTextView'", TextView.class);
		target.mWomenTextView = Utils.findRequiredViewAsType(view, R.id.women_view, "field 'mWomenTextView'", TextView.class);
		target.mDateLayout = Utils.findRequiredViewAsType(view, R.id.date_layout, "field 'mDateLayout'", LinearLayout.class);
		target.mDateTextView = Utils.findRequiredViewAsType(view, R.id.date, "field 'mDateTextView'", TextView.class);
		target.mPrepraingTextView = Utils.findRequiredViewAsType(view, R.id.preparing, "field 'mPrepraingTextView'", TextView.class);
		target.mPregnentTextView = Utils.findRequiredViewAsType(view, R.id.pregnenting, "field 'mPregnentTextView'", TextView.class);
		target.mNoPlanTextView = Utils.findRequiredViewAsType(view, R.id.no_plan, "field 'mNoPlanTextView'", TextView.class);
		target.mHeightEditText = Utils.findRequiredViewAsType(view, R.id.height, "field 'mHeightEditText'", EditText.class);
		// R.id.weight is looked up as an EditText, which matches the field's declared type despite
		// its name.
		target.mWeightTextView = Utils.findRequiredViewAsType(view, R.id.weight, "field 'mWeightTextView'", EditText.class);
		target.mJingqiTextView = Utils.findRequiredViewAsType(view, R.id.jingqi, "field 'mJingqiTextView'", TextView.class);
		target.mJingqiLayout = Utils.findRequiredViewAsType(view, R.id.jingqi_layout, "field 'mJingqiLayout'", LinearLayout.class);
		target.mPregnentLayout = Utils.findRequiredViewAsType(view, R.id.pregnent_layout, "field 'mPregnentLayout'", LinearLayout.class);
		target.mSaveBtn = Utils.findRequiredViewAsType(view, R.id.save_btn, "field 'mSaveBtn'", TextView.class);
	}

	@Override
	public final void unbind() {
		AddHealthInfoActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the guard above trips on any later call.
        this.target = null;

		target.mPageLoadingView = null;
		target.mContentLayout = null;
		target.mCommonHeader = null;
		target.mMenTextView = null;
		target.mWomenTextView = null;
		target.mDateLayout = null;
		target.mDateTextView = null;
		target.mPrepraingTextView = null;
		target.mPregnentTextView = null;
		target.mNoPlanTextView = null;
		target.mHeightEditText = null;
		target.mWeightTextView = null;
		target.mJingqiTextView = null;
		target.mJingqiLayout = null;
		target.mPregnentLayout = null;
		target.mSaveBtn = null;
	}
}
