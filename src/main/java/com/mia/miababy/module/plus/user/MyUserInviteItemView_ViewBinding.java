/*
 * ButterKnife binder for MyUserInviteItemView: the constructor resolves each view field by id
 * under source, and unbind clears the fields again.
 */
package com.mia.miababy.module.plus.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class MyUserInviteItemView_ViewBinding implements Unbinder {
	private MyUserInviteItemView target;

	/**
	 * findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
	 * or the view has another class; mContainer is looked up as a plain View.
	 */
	public MyUserInviteItemView_ViewBinding(MyUserInviteItemView target, View source) {
		this.target = target;

		target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", SimpleDraweeView.class);
		target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
		target.mPlusTag = Utils.findRequiredViewAsType(source, R.id.plus_tag, "field 'mPlusTag'", TextView.class);
		target.mNameContainer = Utils.findRequiredViewAsType(source, R.id.name_container, "field 'mNameContainer'", LinearLayout.class);
		target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
		target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
	}

	@Override
	public final void unbind() {
		MyUserInviteItemView target = this.target;
		// target acts as the bound flag, so a second unbind throws here; nulling the fields drops
		// the row's references to its child views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mHeader = null;
		target.mName = null;
		target.mPlusTag = null;
		target.mNameContainer = null;
		target.mNote = null;
		target.mContainer = null;
	}
}
