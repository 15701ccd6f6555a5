/*
 * ButterKnife binder for MyUserPlusItemView: the constructor resolves nine view fields under
 * source, including the FlowLayout of task chips and its container, and unbind releases them all.
 */
package com.mia.miababy.module.plus.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;

public class MyUserPlusItemView_ViewBinding implements Unbinder {
	private MyUserPlusItemView target;

	public MyUserPlusItemView_ViewBinding(MyUserPlusItemView target, View source) {
		// findRequiredViewAsType throws IllegalStateException naming the field when an id is
		// missing or the view's class does not match. mContainer uses the untyped lookup because
		// the field is a plain View, so any view with that id fits.
		this.target = target;

		target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", SimpleDraweeView.class);
		target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
		target.mPlusTag = Utils.findRequiredViewAsType(source, R.id.plus_tag, "field 'mPlusTag'", TextView.class);
		target.mNameContainer = Utils.findRequiredViewAsType(source, R.id.name_container, "field 'mNameContainer'", LinearLayout.class);
		target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
		target.mMemberCount = Utils.findRequiredViewAsType(source, R.id.member_count, "field 'mMemberCount'", TextView.class);
		target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
		target.mTaskList = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mTaskList'", FlowLayout.class);
		target.mTaskContainer = Utils.findRequiredViewAsType(source, R.id.task_container, "field 'mTaskContainer'", LinearLayout.class);
	}

	@Override
	public final void unbind() {
		MyUserPlusItemView target = this.target;
		// Only the first unbind succeeds: target is nulled before the fields, so a repeat call
		// finds it null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mHeader = null;
		target.mName = null;
		target.mPlusTag = null;
		target.mNameContainer = null;
		target.mNote = null;
		target.mMemberCount = null;
		target.mContainer = null;
		target.mTaskList = null;
		target.mTaskContainer = null;
	}
}
