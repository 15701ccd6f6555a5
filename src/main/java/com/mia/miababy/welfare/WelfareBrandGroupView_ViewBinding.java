/*
 * Connects each view field of WelfareBrandGroupView to its child in the inflated layout by id, and
 * clears the fields again on unbind. ButterKnife.bind(this) in the view's constructor creates this
 * class with the view as both target and source.
 */
package com.mia.miababy.welfare;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;

public class WelfareBrandGroupView_ViewBinding implements Unbinder {
  private WelfareBrandGroupView mTarget;

  public WelfareBrandGroupView_ViewBinding(WelfareBrandGroupView target, View source) {
    this.mTarget = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has
    // another type; the quoted field text names the field in that error. Some ids differ from the
    // field names: mPromotionListLayout uses promotion_range_layout, mCommissionView uses
    // commission_proportion and mMarkPriceView uses mark_price_view.
    target.mBannerImageView = Utils.findRequiredViewAsType(source, R.id.banner_image_view, "field 'mBannerImageView'", SimpleDraweeView.class);
    target.mBrandProductView = Utils.findRequiredView(source, R.id.brand_product_view, "field 'mBrandProductView'");
    target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.product_image_view, "field 'mProductImageView'", SimpleDraweeView.class);
    target.mProductNameView = Utils.findRequiredViewAsType(source, R.id.product_name_view, "field 'mProductNameView'", TextView.class);
    target.mPromotionListLayout = Utils.findRequiredViewAsType(source, R.id.promotion_range_layout, "field 'mPromotionListLayout'", FlowLayout.class);
    target.mPriceTitleView = Utils.findRequiredViewAsType(source, R.id.price_title_view, "field 'mPriceTitleView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", TextView.class);
    target.mMarkPriceView = Utils.findRequiredViewAsType(source, R.id.mark_price_view, "field 'mMarkPriceView'", DeleteLineTextView.class);
    target.mButtonView = Utils.findRequiredViewAsType(source, R.id.button_view, "field 'mButtonView'", TextView.class);
    target.mSellOutView = Utils.findRequiredView(source, R.id.sell_out_view, "field 'mSellOutView'");
    target.mCommissionView = Utils.findRequiredViewAsType(source, R.id.commission_proportion, "field 'mCommissionView'", TextView.class);
  }

  @Override
  public final void unbind() {
    WelfareBrandGroupView target = this.mTarget;
    // A second unbind fails here because the first one nulled mTarget.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // After this step the binding no longer refers to the view or its children. Any later
    // bindProduct or onClick on the target would then meet null fields.
    this.mTarget = null;
    target.mBannerImageView = null;
    target.mBrandProductView = null;
    target.mProductImageView = null;
    target.mProductNameView = null;
    target.mPromotionListLayout = null;
    target.mPriceTitleView = null;
    target.mPriceView = null;
    target.mMarkPriceView = null;
    target.mButtonView = null;
    target.mSellOutView = null;
    target.mCommissionView = null;
  }
}
