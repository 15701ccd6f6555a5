/*
 * Connects WelfareHeaderView's view fields to their views by layout id, and in unbind clears those
 * fields again. The constructor fills every field from the source view, and unbind nulls the same
 * ten fields.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class WelfareHeaderView_ViewBinding implements Unbinder {
	private WelfareHeaderView target;

	/**
	 * findRequiredView and findRequiredViewAsType fail if an id is missing or, for the typed
	 * lookup, has another type. The quoted field name identifies the field in that failure.
	 */
	public WelfareHeaderView_ViewBinding(WelfareHeaderView target, View source) {
		this.target = target;

		target.mMiBeanView = Utils.findRequiredViewAsType(source, R.id.mi_bean_view, "field 'mMiBeanView'", TextView.class);
		target.mMiBeanDescView = Utils.findRequiredViewAsType(source, R.id.mi_bean_desc_view, "field 'mMiBeanDescView'", TextView.class);
		target.mSignButton = Utils.findRequiredViewAsType(source, R.id.sign_button, "field 'mSignButton'", TextView.class);
		target.mSwitchBtnView = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'mSwitchBtnView'", ToggleButton.class);
		target.mMiBeanRuleView = Utils.findRequiredViewAsType(source, R.id.mi_bean_rule, "field 'mMiBeanRuleView'", TextView.class);
		target.mUserMiBeanView = Utils.findRequiredViewAsType(source, R.id.user_mi_bean, "field 'mUserMiBeanView'", TextView.class);
		target.mUserGradeView = Utils.findRequiredViewAsType(source, R.id.user_grade, "field 'mUserGradeView'", TextView.class);
		target.mMiBeanRecordView = Utils.findRequiredViewAsType(source, R.id.mi_bean_record, "field 'mMiBeanRecordView'", TextView.class);
		target.mAdImageView = Utils.findRequiredViewAsType(source, R.id.ad_image_view, "field 'mAdImageView'", SimpleDraweeView.class);
		target.mMemberInfoLayout = Utils.findRequiredView(source, R.id.member_info, "field 'mMemberInfoLayout'");
	}

	@Override
	public final void unbind() {
		WelfareHeaderView target = this.target;
		// Clearing target first makes a second unbind throw instead of nulling fields again.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mMiBeanView = null;
		target.mMiBeanDescView = null;
		target.mSignButton = null;
		target.mSwitchBtnView = null;
		target.mMiBeanRuleView = null;
		target.mUserMiBeanView = null;
		target.mUserGradeView = null;
		target.mMiBeanRecordView = null;
		target.mAdImageView = null;
		target.mMemberInfoLayout = null;
	}
}
