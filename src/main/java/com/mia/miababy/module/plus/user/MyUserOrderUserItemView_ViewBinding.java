/*
 * ButterKnife binder for MyUserOrderUserItemView: the constructor assigns each of the eight view
 * fields from source by id, and unbind nulls them once.
 */
package com.mia.miababy.module.plus.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class MyUserOrderUserItemView_ViewBinding implements Unbinder {
	private MyUserOrderUserItemView target;

	/**
	 * Each lookup throws IllegalStateException with the quoted field name if the id is absent from
	 * source or, for the typed calls, if the view has a different class.
	 */
	public MyUserOrderUserItemView_ViewBinding(MyUserOrderUserItemView target, View source) {
		this.target = target;

		target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", SimpleDraweeView.class);
		target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
		target.mPlusTag = Utils.findRequiredViewAsType(source, R.id.plus_tag, "field 'mPlusTag'", TextView.class);
		target.mNameContainer = Utils.findRequiredViewAsType(source, R.id.name_container, "field 'mNameContainer'", LinearLayout.class);
		target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
		target.mReward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'mReward'", TextView.class);
		target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'mOrderAmount'", TextView.class);
		target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
	}

	@Override
	public final void unbind() {
		MyUserOrderUserItemView target = this.target;
		// target is cleared before the fields, so calling unbind a second time throws instead of
		// repeating the work.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mHeader = null;
		target.mName = null;
		target.mPlusTag = null;
		target.mNameContainer = null;
		target.mNote = null;
		target.mReward = null;
		target.mOrderAmount = null;
		target.mContainer = null;
	}
}
