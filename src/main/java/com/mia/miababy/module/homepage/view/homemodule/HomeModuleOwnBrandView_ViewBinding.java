/*
 * ButterKnife binding for HomeModuleOwnBrandView. The constructor assigns the nine view fields of
 * the target from the source tree by id. unbind nulls them again and may run only once.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

/**
 * Created through ButterKnife.bind(this) in the view, which passes the view as both target and
 * source.
 */
public class HomeModuleOwnBrandView_ViewBinding implements Unbinder {
	private HomeModuleOwnBrandView target;

	/**
	 * Each findRequired call throws if the id is absent. The typed form also throws if the view
	 * has the wrong class, and the quoted field name goes into the error message.
	 */
	public HomeModuleOwnBrandView_ViewBinding(HomeModuleOwnBrandView target, View source) {
		this.target = target;

		target.mOwnBrandImageView = Utils.findRequiredViewAsType(source, R.id.own_brand_image_view, "field 'mOwnBrandImageView'", SimpleDraweeView.class);
		// The two item containers are bound as plain View, with no type check, since they only
		// receive click listeners.
		target.mItemLeftView = Utils.findRequiredView(source, R.id.item_left_view, "field 'mItemLeftView'");
		target.mLeftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'mLeftImage'", SimpleDraweeView.class);
		target.mLeftNameText = Utils.findRequiredViewAsType(source, R.id.left_name_text, "field 'mLeftNameText'", TextView.class);
		target.mLeftPromotionText = Utils.findRequiredViewAsType(source, R.id.left_promotion_text, "field 'mLeftPromotionText'", TextView.class);
		target.mItemRightView = Utils.findRequiredView(source, R.id.item_right_view, "field 'mItemRightView'");
		target.mRightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'mRightImage'", SimpleDraweeView.class);
		target.mRightNameText = Utils.findRequiredViewAsType(source, R.id.right_name_text, "field 'mRightNameText'", TextView.class);
		target.mRightPromotionText = Utils.findRequiredViewAsType(source, R.id.right_promotion_text, "field 'mRightPromotionText'", TextView.class);

	}

	@Override
	public final void unbind() {
		HomeModuleOwnBrandView target = this.target;
		// A second unbind fails here, because target was cleared by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields are nulled, so any later unbind hits the guard above.
		this.target = null;

		target.mOwnBrandImageView = null;
		target.mItemLeftView = null;
		target.mLeftImage = null;
		target.mLeftNameText = null;
		target.mLeftPromotionText = null;
		target.mItemRightView = null;
		target.mRightImage = null;
		target.mRightNameText = null;
		target.mRightPromotionText = null;
	}
}
