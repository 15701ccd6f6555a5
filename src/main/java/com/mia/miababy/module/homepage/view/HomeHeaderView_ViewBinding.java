/*
 * Connects HomeHeaderView's mHomeBannerArcView field to the banner arc view found in the source
 * view, and clears that field on unbind. Calling unbind again after the first call throws.
 */
package com.mia.miababy.module.homepage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class HomeHeaderView_ViewBinding implements Unbinder {
	private HomeHeaderView target;

	@UiThread
	public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
		this.target = target;

		// Throws if the layout has no home_banner_arc view or it is not an ImageView.
		target.mHomeBannerArcView = Utils.findRequiredViewAsType(source, R.id.home_banner_arc, "field 'mHomeBannerArcView'", ImageView.class);
	}

	@Override
	@CallSuper
	public final void unbind() {
		HomeHeaderView target = this.target;
		// target is nulled on the first unbind, so a second call lands here.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mHomeBannerArcView = null;
	}
}
