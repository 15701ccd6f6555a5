/*
 * ButterKnife view binder for DiarySharePosterView. The constructor looks up six required child
 * views by id in the source view and assigns them straight to the target's package-private fields.
 * unbind clears those fields and may run only once per binder.
 */
package com.mia.miababy.module.sns.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class DiarySharePosterView_ViewBinding implements Unbinder {
	private DiarySharePosterView target;

	public DiarySharePosterView_ViewBinding(DiarySharePosterView target, View source) {
		// The target is kept so unbind can later clear the same instance's fields.
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from the layout or the view has
		// another type. The quoted field name appears in that error message.
		target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
		target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
		target.mHeaderIcon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'mHeaderIcon'", SimpleDraweeView.class);
		target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
		target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
		target.mQrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'mQrCodeImage'", ImageView.class);
	}

	@Override
	public final void unbind() {
		DiarySharePosterView target = this.target;
		// A second unbind call fails here, because target was set to null by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBg = null;
		target.mImage = null;
		target.mHeaderIcon = null;
		target.mUsername = null;
		target.mContent = null;
		target.mQrCodeImage = null;
	}
}
