/*
 * Fills the three view fields of FreeGrouponHeaderView by id from the given source view, and
 * clears them again in unbind. Each lookup fails at bind time if its id is missing or its view has
 * the wrong type.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class FreeGrouponHeaderView_ViewBinding implements Unbinder {
	private FreeGrouponHeaderView target;

	public FreeGrouponHeaderView_ViewBinding(FreeGrouponHeaderView target, View source) {
		this.target = target;

		target.mHeaderBgImageView = Utils.findRequiredViewAsType(source, R.id.rule_image, "field 'mHeaderBgImageView'", SimpleDraweeView.class);
		target.mPlusNoticeView = Utils.findRequiredViewAsType(source, R.id.plus_notice_view, "field 'mPlusNoticeView'", TextView.class);
		target.mSaleStrView = Utils.findRequiredViewAsType(source, R.id.sale_str_view, "field 'mSaleStrView'", TextView.class);
	}

	@Override
	public final void unbind() {
		FreeGrouponHeaderView target = this.target;
		// Calling unbind a second time on the same binding throws, because the first call cleared
		// target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mHeaderBgImageView = null;
		target.mPlusNoticeView = null;
		target.mSaleStrView = null;
	}
}
