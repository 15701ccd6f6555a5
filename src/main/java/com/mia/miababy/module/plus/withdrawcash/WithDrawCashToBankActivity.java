/*
 * Lets the user withdraw earnings to a bound bank card after confirming with an SMS code sent to
 * the card's phone. It also offers unbinding the card, binding a new one, and a WeChat withdrawal
 * route that checks the limit and authorisation first. onCreate binds views, wires every button to
 * onClick, and asks for the bound-bank data. The screen reads that data from bankInfo, and
 * showBankInfo fills the views from it. startCountDown and cancelCountDown share one
 * VerifyCodeTimer that locks the code button for 60 seconds. afterTextChanged enables the submit
 * button only when a bound card, a phone number and a typed code are all present.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusDrawCashBankDTO;
import com.mia.miababy.dto.PlusDrawCashBindBankDTO;
import com.mia.miababy.dto.PlusWithdrawCashDTO;
import com.mia.miababy.model.DrawCashToBackParams;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

import java.util.HashMap;

@SwipeBackActivity.NoSwipeBack
public class WithDrawCashToBankActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AuthDialog.AuthListener {

    SimpleDraweeView mBankImageView;
    TextView mBankInfo;
    TextView mDrawCashPrice;
    TextView mNextBtn;
    TextView mWechatBtn;
    WithDrawNoticeItemView mNoticeView;
    EditText mVerificationCodeView;
    TextView mVerificationCodeButtonView;
    ImageView mUnBindBtn;
    TextView mBindBtn;
    TextView mPhoneNumberView;
    TextView mTaxTextView;

    /**
     * Withdrawal details passed in as "plus_withdraw_info"; they drive the WeChat limit and
     * authorisation checks, are forwarded to other screens, and onAuthSuccess changes them in
     * place.
     */
    private PlusWithdrawCashDTO withdrawInfo;

    /**
     * Null until bank data is set. Each click or text handler here checks it first, but
     * showBankInfo requires it to be set.
     */
    PlusDrawCashBindBankDTO.PlusDrawCashBindBankInfo bankInfo;
    /**
     * Set when a bank submission starts; while true, further taps on the next button send nothing.
     */
    boolean submitting;
    VerifyCodeTimer countDownTimer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.plus_withdraw_cash_bank_activity);

        withdrawInfo = (PlusWithdrawCashDTO) getIntent().getSerializableExtra("plus_withdraw_info");
        // The m* view fields stay null until this bind, so the listener setup below must come
        // after it.
        ButterKnife.bind(this);
        initTitleBar();
        mHeader.getTitleTextView().setText(R.string.plus_withdraw_income_title);
        mHeader.setBottomLineVisible(false);
        mNextBtn.setOnClickListener(this);
        mWechatBtn.setOnClickListener(this);
        mVerificationCodeButtonView.setOnClickListener(this);
        mVerificationCodeView.addTextChangedListener(this);
        mUnBindBtn.setOnClickListener(this);
        mBindBtn.setOnClickListener(this);
        PlusApi.requestBindUserBank(1, new BindBankResponseHandler(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat_btn: {
                // A withdrawal under the limit shows a toast with the limit. An unauthorised user
                // gets the AuthDialog and returns without opening the withdrawal screen; otherwise
                // the withdrawal screen opens.
                if (withdrawInfo.canWithdrawCash()) {
                    if (!withdrawInfo.isAuth()) {
                        AuthDialog authDialog = new AuthDialog(this);
                        authDialog.setListener(this);
                        authDialog.show();
                        return;
                    }
                    ActivityLauncher.openWithdrawCash(this, withdrawInfo);
                } else {
                    String cash_limit_price = NumberFormatter.format2(withdrawInfo.content.cash_limit_price);
                    AppUtils.showToast(ResourceStrings.getString(R.string.plus_withdraw_cash_limit_toast, cash_limit_price));
                }
            }
            break;

            case R.id.unBindBtn: {
                // Unbinding happens only after the user confirms; "取消" closes the dialog through
                // its own listener.
                MYAlertDialog myAlertDialog = new MYAlertDialog(this, R.string.tips);
                myAlertDialog.setMessage("确定解除绑定吗?");
                myAlertDialog.setNegativeButton("取消", new AlertDismissListener(this, myAlertDialog));
                myAlertDialog.setPositiveButton("确定", new UnbindBankClickListener(this));
                myAlertDialog.show();
            }
            break;
            case R.id.bindBtn: {
                ActivityLauncher.openBindBankCard(this, withdrawInfo);
                // This screen is finished after starting the bind-card screen, so going back from
                // there does not return here.
                finish();
            }
            break;
            case R.id.verification_code_button_view: {
                // A code can be requested only when bank data has arrived and it holds a phone
                // number.
                if (bankInfo != null && !TextUtils.isEmpty(bankInfo.cell_phone)) {
                    PlusApi.requestVerifyCode(1, bankInfo.cell_phone, new BindPhoneResponseHandler(this));
                }
            }
            break;
            case R.id.next_btn: {
                if (bankInfo != null) {
                    DrawCashToBackParams drawCashToBackParams = new DrawCashToBackParams();
                    drawCashToBackParams.bankId = bankInfo.bank_id;
                    drawCashToBackParams.bankName = bankInfo.bank_name;
                    drawCashToBackParams.cellPhone = bankInfo.cell_phone;
                    drawCashToBackParams.extractPrice = bankInfo.extract_price;
                    drawCashToBackParams.verifyCode = mVerificationCodeView.getText().toString();
                    // The parameters are built before this guard. submitting is set before the
                    // request goes out, so repeated taps while it is pending are ignored.
                    if (submitting) {
                        return;
                    }
                    submitting = true;
                    showProgressLoading();
                    DrawCashBankResponseHandler responseHandler = new DrawCashBankResponseHandler(this);
                    HashMap<String,Object> stringObjectHashMap = new HashMap<>();
                    // The server receives the amount, phone, typed code and card identity under
                    // these keys; the amount comes from bankInfo, not from withdrawInfo.
                    stringObjectHashMap.put("extract_price", drawCashToBackParams.extractPrice);
                    stringObjectHashMap.put("cell_phone", drawCashToBackParams.cellPhone);
                    stringObjectHashMap.put("verify_code", drawCashToBackParams.verifyCode);
                    stringObjectHashMap.put("bank_id", drawCashToBackParams.bankId);
                    stringObjectHashMap.put("bank_name", drawCashToBackParams.bankName);
                    PlusApi.getHost("/extractcash/submitBank/", PlusDrawCashBankDTO.class, responseHandler, stringObjectHashMap);

                }
            }
            break;

        }
    }

    @Override
    public void onAuthSuccess() {
        // Marks the local copy as authorised, so the next WeChat tap skips the dialog and opens
        // the withdrawal screen.
        withdrawInfo.content.is_auth = 1;
    }

    /**
     * Counts down 60 seconds in 1-second ticks, keeping the code button disabled and showing the
     * seconds left, then re-enables it.
     */
    private final class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer() {
            super(60000L, 1000L);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mVerificationCodeButtonView.setEnabled(false);
            // The division truncates, so 59999 ms left is shown as 59.
            mVerificationCodeButtonView.setText(getString(R.string.account_bind_modify_bind_ali_verify_timer, (millisUntilFinished / 1000L)));
        }

        @Override
        public void onFinish() {
            mVerificationCodeButtonView.setEnabled(true);
            mVerificationCodeButtonView.setText(R.string.account_bind_modify_bind_mobile_verify_again);
        }
    }

    /**
     * Safe to call before any timer exists.
     */
    void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer when the window goes away, so its ticks no longer update the code
        // button.
        cancelCountDown();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button stays as it is while bankInfo is null.
        if (bankInfo != null) {
            mNextBtn.setEnabled(bankInfo.isBindBank() && !TextUtils.isEmpty(bankInfo.cell_phone) && !TextUtils.isEmpty(mVerificationCodeView.getText().toString()));
        }
    }

    void showBankInfo() {
        ImageHelper.display(bankInfo.bank_logo, mBankImageView);
        mBankImageView.setVisibility(!TextUtils.isEmpty(bankInfo.bank_logo) ? View.VISIBLE : View.GONE);
        // Name and number are joined with no separator, so "ABC" and "1234" give "ABC1234"; a
        // missing part is skipped.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(bankInfo.bank_name)) {
            builder.append(bankInfo.bank_name);
        }
        if (!TextUtils.isEmpty(bankInfo.bank_number)) {
            builder.append(bankInfo.bank_number);
        }
        mBankInfo.setText(builder.toString());
        mTaxTextView.setText(bankInfo.taxation_tips);
        String price = "¥" + NumberFormatter.format2(bankInfo.extract_price);
        mDrawCashPrice.setText(price);
        mNoticeView.setVisibility(!TextUtils.isEmpty(bankInfo.extract_note) ? View.VISIBLE : View.GONE);
        mNoticeView.setData(bankInfo.extract_note);
        mPhoneNumberView.setText(bankInfo.cell_phone);
        // A bound card shows the unbind button instead of the bind button.
        if (bankInfo.isBindBank()) {
            mUnBindBtn.setVisibility(View.VISIBLE);
            mBindBtn.setVisibility(View.GONE);
            // the code can only be requested when a phone number is bound
            mVerificationCodeButtonView.setEnabled(!TextUtils.isEmpty(bankInfo.cell_phone));
            return;
        }
        // With no bound card, only the bind button is shown and codes cannot be requested.
        mUnBindBtn.setVisibility(View.GONE);
        mBindBtn.setVisibility(View.VISIBLE);
        mVerificationCodeButtonView.setEnabled(false);
    }

    /**
     * The button is disabled at once. Any running countdown is cancelled and the single timer
     * instance is reused, so each call restarts the full 60 seconds.
     */
    void startCountDown() {
        mVerificationCodeButtonView.setEnabled(false);
        cancelCountDown();
        if (countDownTimer == null) {
            countDownTimer = new VerifyCodeTimer();
        }
        countDownTimer.start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
