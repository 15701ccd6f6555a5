/*
 * ButterKnife binding for HomeModuleRankListItemView. The constructor assigns its four view fields
 * from the source tree by id and type. unbind nulls them and may run only once.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class HomeModuleRankListItemView_ViewBinding implements Unbinder {
	private HomeModuleRankListItemView target;

	public HomeModuleRankListItemView_ViewBinding(HomeModuleRankListItemView target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has the wrong class, naming the
		// field in the message.
		target.mRankItemBg = Utils.findRequiredViewAsType(source, R.id.rank_item_bg, "field 'mRankItemBg'", LinearLayout.class);
		target.mRankItemImageView = Utils.findRequiredViewAsType(source, R.id.rank_item_image_view, "field 'mRankItemImageView'", SimpleDraweeView.class);
		target.mRankItemTitleView = Utils.findRequiredViewAsType(source, R.id.rank_item_title_view, "field 'mRankItemTitleView'", TextView.class);
		target.mRankItemSubTitleView = Utils.findRequiredViewAsType(source, R.id.rank_item_sub_title_view, "field 'mRankItemSubTitleView'", TextView.class);
	}

	@Override
	public final void unbind() {
		HomeModuleRankListItemView target = this.target;
		// Guards against a second unbind: target is already null after the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first, so every call after this one reaches the guard.
		this.target = null;

		target.mRankItemBg = null;
		target.mRankItemImageView = null;
		target.mRankItemTitleView = null;
		target.mRankItemSubTitleView = null;
	}

}
