/*
 * Connects the bank-withdrawal activity's view fields to views in its layout and clears them
 * again. The constructor looks up each view by id, checks its type and assigns it to the matching
 * field. unbind sets each of those fields back to null.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class WithDrawCashToBankActivity_ViewBinding implements Unbinder {
  private WithDrawCashToBankActivity target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is missing or
   * the view has the wrong type. The quoted field name is used in that error message.
   */
  public WithDrawCashToBankActivity_ViewBinding(WithDrawCashToBankActivity target, View source) {
    this.target = target;

    target.mBankImageView = Utils.findRequiredViewAsType(source, R.id.brank_image, "field 'mBankImageView'", SimpleDraweeView.class);
    target.mBankInfo = Utils.findRequiredViewAsType(source, R.id.brank_info, "field 'mBankInfo'", TextView.class);
    target.mDrawCashPrice = Utils.findRequiredViewAsType(source, R.id.drawcash_price, "field 'mDrawCashPrice'", TextView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", TextView.class);
    target.mWechatBtn = Utils.findRequiredViewAsType(source, R.id.wechat_btn, "field 'mWechatBtn'", TextView.class);
    target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'mNoticeView'", WithDrawNoticeItemView.class);
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verification_code_view, "field 'mVerificationCodeView'", EditText.class);
    target.mVerificationCodeButtonView = Utils.findRequiredViewAsType(source, R.id.verification_code_button_view, "field 'mVerificationCodeButtonView'", TextView.class);
    target.mUnBindBtn = Utils.findRequiredViewAsType(source, R.id.unBindBtn, "field 'mUnBindBtn'", ImageView.class);
    target.mBindBtn = Utils.findRequiredViewAsType(source, R.id.bindBtn, "field 'mBindBtn'", TextView.class);
    target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number_view, "field 'mPhoneNumberView'", TextView.class);
    target.mTaxTextView = Utils.findRequiredViewAsType(source, R.id.tax, "field 'mTaxTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawCashToBankActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means the activity is no longer referenced from here after unbinding.
    this.target = null;

    target.mBankImageView = null;
    target.mBankInfo = null;
    target.mDrawCashPrice = null;
    target.mNextBtn = null;
    target.mWechatBtn = null;
    target.mNoticeView = null;
    target.mVerificationCodeView = null;
    target.mVerificationCodeButtonView = null;
    target.mUnBindBtn = null;
    target.mBindBtn = null;
    target.mPhoneNumberView = null;
    target.mTaxTextView = null;
  }
}
