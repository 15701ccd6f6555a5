/*
 * Connects ProductNamePriceItemView's package-private view fields to the views under a source root
 * and later clears them. The constructor looks up each id with ButterKnife's required-view
 * helpers, which throw with a message naming the field when an id is absent or the view has the
 * wrong type. unbind nulls the same fields and may run only once.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class ProductNamePriceItemView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value is what marks the bindings as cleared.
   */
  private ProductNamePriceItemView target;

  public ProductNamePriceItemView_ViewBinding(ProductNamePriceItemView target, View source) {
    this.target = target;

    // Containers are fetched as plain View because their owner only toggles their visibility; the
    // typed lookups cast to the class whose methods the owner calls.
    target.mPriceContainerView = Utils.findRequiredView(source, R.id.price_container, "field 'mPriceContainerView'");
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", TextView.class);
    target.mMarkPriceView = Utils.findRequiredViewAsType(source, R.id.mark_price_view, "field 'mMarkPriceView'", DeleteLineTextView.class);
    target.mCommissionTextView = Utils.findRequiredViewAsType(source, R.id.commission_text_view, "field 'mCommissionTextView'", TextView.class);
    target.mPromotionIconView = Utils.findRequiredViewAsType(source, R.id.promotion_icon_view, "field 'mPromotionIconView'", TextView.class);
    target.mChooseIconView = Utils.findRequiredViewAsType(source, R.id.choose_icon_view, "field 'mChooseIconView'", TextView.class);
    target.mPreContainerView = Utils.findRequiredView(source, R.id.pre_container, "field 'mPreContainerView'");
    target.mPreSaleIconView = Utils.findRequiredViewAsType(source, R.id.pre_sale_icon_view, "field 'mPreSaleIconView'", TextView.class);
    target.mPreSaleTextView = Utils.findRequiredViewAsType(source, R.id.pre_sale_view, "field 'mPreSaleTextView'", TextView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", TextView.class);
    target.mNameAddedView = Utils.findRequiredViewAsType(source, R.id.name_added_view, "field 'mNameAddedView'", TextView.class);
    target.mProductCountyContainer = Utils.findRequiredView(source, R.id.product_county_container, "field 'mProductCountyContainer'");
    target.mProductCountyFlagView = Utils.findRequiredViewAsType(source, R.id.product_flag, "field 'mProductCountyFlagView'", SimpleDraweeView.class);
    target.mProductCountyDescView = Utils.findRequiredViewAsType(source, R.id.product_county_desc, "field 'mProductCountyDescView'", TextView.class);
    // The plus rights row must be a ProductPlusRigthsView, since the owner calls setRightsData on
    // it.
    target.mPlusRightsView = Utils.findRequiredViewAsType(source, R.id.plus_rights_view, "field 'mPlusRightsView'", ProductPlusRigthsView.class);
  }

  @Override
  public final void unbind() {
    ProductNamePriceItemView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // view.
    this.target = null;

    target.mPriceContainerView = null;
    target.mPriceView = null;
    target.mMarkPriceView = null;
    target.mCommissionTextView = null;
    target.mPromotionIconView = null;
    target.mChooseIconView = null;
    target.mPreContainerView = null;
    target.mPreSaleIconView = null;
    target.mPreSaleTextView = null;
    target.mNameView = null;
    target.mNameAddedView = null;
    target.mProductCountyContainer = null;
    target.mProductCountyFlagView = null;
    target.mProductCountyDescView = null;
    target.mPlusRightsView = null;
  }
}
