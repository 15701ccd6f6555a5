/*
 * Connects ProductBuyDialogSpu's view fields to the views of its layout and releases them again.
 * The constructor looks up each required view by id, checks its type where a specific class is
 * needed, and writes it straight into the dialog's package-private fields. The dialog must
 * therefore be bound before it uses them, and unbind nulls the same fields.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.module.product.detail.view.ProductBuyNewButtonView;

public class ProductBuyDialogSpu_ViewBinding implements Unbinder {

  /**
   * Kept only so that unbind can clear the dialog's fields.
   */
  private ProductBuyDialogSpu target;

  public ProductBuyDialogSpu_ViewBinding(ProductBuyDialogSpu target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw an exception naming the quoted field when
    // the id is missing or has another type, so a layout mismatch surfaces at bind time rather
    // than as a later null field.
    target.mCloseBtnView = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtnView'");
    target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImageView'",
        SimpleDraweeView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
    target.mPromotionMarkView = Utils.findRequiredViewAsType(source, R.id.promotion_mark_view, "field 'mPromotionMarkView'",
        TextView.class);
    target.mCommissionView = Utils.findRequiredViewAsType(source, R.id.commission, "field 'mCommissionView'",
        TextView.class);
    target.mPreSalePriceView = Utils.findRequiredViewAsType(source, R.id.pre_sale_price_view, "field 'mPreSalePriceView'",
        TextView.class);
    target.mPreSaleCommissionView = Utils.findRequiredViewAsType(source, R.id.pre_sale_commission,
        "field 'mPreSaleCommissionView'", TextView.class);
    target.mStockAmountView = Utils.findRequiredViewAsType(source, R.id.stock_amount, "field 'mStockAmountView'",
        TextView.class);
    target.mSelectAttributeTextView = Utils.findRequiredViewAsType(source, R.id.select_attribute_text_view,
        "field 'mSelectAttributeTextView'", TextView.class);
    target.mSizeTableView = Utils.findRequiredViewAsType(source, R.id.size_table_view, "field 'mSizeTableView'",
        TextView.class);
    target.mSaleSuitContainer = Utils.findRequiredViewAsType(source, R.id.sale_suit_container, "field 'mSaleSuitContainer'",
        LinearLayout.class);
    target.mSaleAttributeContainer = Utils.findRequiredViewAsType(source, R.id.sale_attribute_container,
        "field 'mSaleAttributeContainer'", LinearLayout.class);
    target.mBuyAmountRow = Utils.findRequiredView(source, R.id.buy_amount_row, "field 'mBuyAmountRow'");
    target.mBuyAmountView = Utils.findRequiredViewAsType(source, R.id.buy_amount, "field 'mBuyAmountView'",
        ProductBuyAmountView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mPageLoading = Utils.findRequiredViewAsType(source, R.id.page_loading, "field 'mPageLoading'",
        PageLoadingView.class);
    target.mBuyButtonView = Utils.findRequiredViewAsType(source, R.id.buy_button, "field 'mBuyButtonView'",
        ProductBuyNewButtonView.class);
    target.mLimitTextView = Utils.findRequiredViewAsType(source, R.id.limit_text, "field 'mLimitTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    ProductBuyDialogSpu target = this.target;
    // A second call throws, because target is cleared on the first call, making unbind a one-time
    // operation.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, every view field of the dialog is null, which is why onDataChanged checks
    // mBuyButtonView before using it.
    target.mCloseBtnView = null;
    target.mProductImageView = null;
    target.mPriceView = null;
    target.mPromotionMarkView = null;
    target.mCommissionView = null;
    target.mPreSalePriceView = null;
    target.mPreSaleCommissionView = null;
    target.mStockAmountView = null;
    target.mSelectAttributeTextView = null;
    target.mSizeTableView = null;
    target.mSaleSuitContainer = null;
    target.mSaleAttributeContainer = null;
    target.mBuyAmountRow = null;
    target.mBuyAmountView = null;
    target.mScrollView = null;
    target.mPageLoading = null;
    target.mBuyButtonView = null;
    target.mLimitTextView = null;
  }
}
