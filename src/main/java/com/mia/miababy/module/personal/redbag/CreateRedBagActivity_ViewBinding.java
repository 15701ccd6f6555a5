/*
 * Wires CreateRedBagActivity's view fields to the views of its layout. The constructor looks up
 * each required view by id in the source view, casts it to the field's type and assigns it
 * directly to the activity's fields. unbind later nulls every field once, so the activity no
 * longer holds its views.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;

public class CreateRedBagActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private CreateRedBagActivity target;

  /**
   * ButterKnife's findRequiredViewAsType throws when a view is missing or of the wrong type, and
   * the quoted field description appears in that error message.
   */
  public CreateRedBagActivity_ViewBinding(CreateRedBagActivity target, View source) {
    this.target = target;

    target.mRedBagTypeTextView = Utils.findRequiredViewAsType(source, R.id.redbag_type_title, "field 'mRedBagTypeTextView'", TextView.class);
    target.mRedBagTotalEditText = Utils.findRequiredViewAsType(source, R.id.redbag_total, "field 'mRedBagTotalEditText'", EditText.class);
    target.mRedBagCountEditText = Utils.findRequiredViewAsType(source, R.id.redbag_count, "field 'mRedBagCountEditText'", EditText.class);
    target.mRedBagWishEditText = Utils.findRequiredViewAsType(source, R.id.redbag_notice, "field 'mRedBagWishEditText'", EditText.class);
    target.mChangeTypeLableTextView = Utils.findRequiredViewAsType(source, R.id.change_type_label, "field 'mChangeTypeLableTextView'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mChangeTypeBtn = Utils.findRequiredViewAsType(source, R.id.change_type_btn, "field 'mChangeTypeBtn'", TextView.class);
    target.mRedbagPriceTextView = Utils.findRequiredViewAsType(source, R.id.redbag_price, "field 'mRedbagPriceTextView'", TextView.class);
    target.mDiscountInfoTextView = Utils.findRequiredViewAsType(source, R.id.discount_info, "field 'mDiscountInfoTextView'", TextView.class);
    target.mCreateRedBagBtn = Utils.findRequiredViewAsType(source, R.id.create_redbag_btn, "field 'mCreateRedBagBtn'", TextView.class);
    target.mLimitPirceNotice = Utils.findRequiredViewAsType(source, R.id.limit_price_notice, "field 'mLimitPirceNotice'", TextView.class);
    target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.reset_btn, "field 'mResetBtn'", TextView.class);
    target.mDiscountInfoDips = Utils.findRequiredViewAsType(source, R.id.discount_info_dips, "field 'mDiscountInfoDips'", TextView.class);
    target.mDiscountInfoDipsLayout = Utils.findRequiredViewAsType(source, R.id.discount_info_layout, "field 'mDiscountInfoDipsLayout'", RelativeLayout.class);
    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.pageLoading, "field 'mPageLoadingView'", PageLoadingView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mDiscountIcon = Utils.findRequiredViewAsType(source, R.id.discount_icon, "field 'mDiscountIcon'", ImageView.class);
    target.mBottomUrl = Utils.findRequiredViewAsType(source, R.id.bottom_url, "field 'mBottomUrl'", TextView.class);
  }

  @Override
  public final void unbind() {
    CreateRedBagActivity target = this.target;
    // Calling unbind twice throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding itself stops
    // holding the activity.
    this.target = null;

    target.mRedBagTypeTextView = null;
    target.mRedBagTotalEditText = null;
    target.mRedBagCountEditText = null;
    target.mRedBagWishEditText = null;
    target.mChangeTypeLableTextView = null;
    target.mFlowLayout = null;
    target.mChangeTypeBtn = null;
    target.mRedbagPriceTextView = null;
    target.mDiscountInfoTextView = null;
    target.mCreateRedBagBtn = null;
    target.mLimitPirceNotice = null;
    target.mResetBtn = null;
    target.mDiscountInfoDips = null;
    target.mDiscountInfoDipsLayout = null;
    target.mPageLoadingView = null;
    target.mScrollView = null;
    target.mDiscountIcon = null;
    target.mBottomUrl = null;
  }
}
