/*
 * ButterKnife binder for PlusTaskProgressItemView: the constructor looks up the text and icon
 * views under source and throws IllegalStateException if either is missing or has the wrong class;
 * unbind nulls both fields.
 */
package com.mia.miababy.module.plus.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PlusTaskProgressItemView_ViewBinding implements Unbinder {
	private PlusTaskProgressItemView target;

	public PlusTaskProgressItemView_ViewBinding(PlusTaskProgressItemView target, View source) {
		this.target = target;

		target.mTaskText = Utils.findRequiredViewAsType(source, R.id.task_text, "field 'mTaskText'", TextView.class);
		target.mTaskIcon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'mTaskIcon'", ImageView.class);
	}

	@Override
	public final void unbind() {
		PlusTaskProgressItemView target = this.target;
		// Clearing target first makes a second unbind throw rather than run again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTaskText = null;
		target.mTaskIcon = null;
	}
}
