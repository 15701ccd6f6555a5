/*
 * ButterKnife binder for WelfareContinuitySignSuccessDialog. It binds seven views from source,
 * four type-checked as TextView and three taken as plain View. unbind clears them and throws
 * IllegalStateException on a second call.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class WelfareContinuitySignSuccessDialog_ViewBinding implements Unbinder {
	private WelfareContinuitySignSuccessDialog target;

	public WelfareContinuitySignSuccessDialog_ViewBinding(WelfareContinuitySignSuccessDialog target, View source) {
		this.target = target;

		// findRequiredView throws if the id is absent; the AsType variant below also throws if the
		// view found is not a TextView.
		target.mCloseBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
		target.mDialogLayout = Utils.findRequiredView(source, R.id.dialog_layout, "field 'mDialogLayout'");
		target.mMiBeanView = Utils.findRequiredViewAsType(source, R.id.mibean_num, "field 'mMiBeanView'", TextView.class);
		target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", TextView.class);
		target.mSureCloseBtn = Utils.findRequiredViewAsType(source, R.id.sure_close_btn, "field 'mSureCloseBtn'", TextView.class);
		target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'mShareBtn'", TextView.class);
		target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
	}

	@Override
	public final void unbind() {
		WelfareContinuitySignSuccessDialog dialog = target;
		if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so a repeated unbind fails the null check above.
		target = null;

		dialog.mCloseBtn = null;
		dialog.mDialogLayout = null;
		dialog.mMiBeanView = null;
		dialog.mContentView = null;
		dialog.mSureCloseBtn = null;
		dialog.mShareBtn = null;
		dialog.mLine = null;
	}
}
