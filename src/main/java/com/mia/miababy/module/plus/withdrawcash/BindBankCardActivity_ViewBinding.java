/*
 * ButterKnife binding that finds each input, label and button of the bank-card screen by id in the
 * given root view and assigns it to the activity's package-private field. unbind sets every one of
 * those fields back to null.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
    private BindBankCardActivity target;

    public BindBankCardActivity_ViewBinding(BindBankCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different class,
        // so a layout change fails here at bind time instead of later at first use.
        target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'mUserNameView'", EditText.class);
        target.mUserIdCardView = Utils.findRequiredViewAsType(source, R.id.user_id_card_view, "field 'mUserIdCardView'", EditText.class);
        target.mChoiceBankView = Utils.findRequiredViewAsType(source, R.id.choice_bank_view, "field 'mChoiceBankView'", TextView.class);
        target.mBankCardNumberView = Utils.findRequiredViewAsType(source, R.id.bank_card_number_view, "field 'mBankCardNumberView'", EditText.class);
        target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number_view, "field 'mPhoneNumberView'", TextView.class);
        target.mBindPhoneView = Utils.findRequiredViewAsType(source, R.id.bind_phone_view, "field 'mBindPhoneView'", TextView.class);
        target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verification_code_view, "field 'mVerificationCodeView'", EditText.class);
        target.mVerificationCodeButtonView = Utils.findRequiredViewAsType(source, R.id.verification_code_button_view, "field 'mVerificationCodeButtonView'", TextView.class);
        // These two are bound as plain View because the activity only sets click listeners on
        // them.
        target.mSureBtnView = Utils.findRequiredView(source, R.id.sure_btn, "field 'mSureBtnView'");
        target.mDrawCashWeChat = Utils.findRequiredView(source, R.id.draw_cash_WeChat, "field 'mDrawCashWeChat'");
        target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'mNoticeView'", WithDrawNoticeItemView.class);
    }

    @Override
    public final void unbind() {
        BindBankCardActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so this binder no longer holds the activity once
        // unbind returns.
        this.target = null;

        target.mUserNameView = null;
        target.mUserIdCardView = null;
        target.mChoiceBankView = null;
        target.mBankCardNumberView = null;
        target.mPhoneNumberView = null;
        target.mBindPhoneView = null;
        target.mVerificationCodeView = null;
        target.mVerificationCodeButtonView = null;
        target.mSureBtnView = null;
        target.mDrawCashWeChat = null;
        target.mNoticeView = null;
    }
}
