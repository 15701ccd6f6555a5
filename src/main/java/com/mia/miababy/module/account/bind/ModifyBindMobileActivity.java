/*
 * Lets a signed-in user replace the bound mobile number: type a new number, confirm it, receive a
 * verification code, then submit number and code to the update endpoint. The original number comes
 * from the "mobile" intent extra and is shown in the tips, and asking for a code for that same
 * number only shows a message dialog. A confirmation dialog comes before requesting a code, except
 * when the number equals pendingMobile, which goes straight to requestVerifyCode.
 * startVerifyCountDown switches the texts to the verify step and runs a 60-second CountDownTimer
 * that, together with canSendCode, keeps the resend button disabled. While pendingMobile is
 * non-empty, leaving through back or the header button asks for confirmation first.
 */
package com.mia.miababy.module.account.bind;

import com.mia.miababy.module.account.register.FinishActivityListener;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.CountryCodeGroup;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.KeyboardUtils;

/**
 * 登陆后，修改绑定手机
 *
 */
public class ModifyBindMobileActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Root layout; a tap on it hides the soft keyboard through onClick.
     */
    private View contentLayout;
    TextView titleView;
    TextView tipsView;
    private TextView countryCodeView;
    private MYDeleteEditText mobileEdit;
    private MYDeleteEditText verifyCodeEdit;
    TextView verifyCodeButton;
    private View submitView;
    TextView msgTipView;
    /**
     * Number passed in as the "mobile" extra; the typed number is compared with it before any code
     * request.
     */
    private String originalMobile;
    /**
     * Not assigned in this class. When non-empty, back and the header's left button ask before
     * leaving, and a code request for this same number skips the confirmation dialog.
     */
    String pendingMobile;
    /**
     * Created lazily in startVerifyCountDown and reused for every later restart.
     */
    VerifyCodeCountDown verifyCountDown;
    private CountryCodeGroup.CountryCodeInfo countryCodeInfo;
    /**
     * Starts true and is false from startVerifyCountDown until the countdown finishes;
     * afterTextChanged enables the code button only while it is true.
     */
    boolean canSendCode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile_modify);
        this.contentLayout = findViewById(R.id.content_layout);
        // mHeader is looked up here before initTitleBar runs, because initTitleBar sets its bottom
        // line and background.
        this.mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        this.titleView = (TextView) findViewById(R.id.modify_bind_mobile_title);
        this.tipsView = (TextView) findViewById(R.id.modify_bind_mobile_tips);
        this.countryCodeView = (TextView) findViewById(R.id.country_code_view);

        this.countryCodeInfo = CountryCodeGroup.getDefault();
        this.countryCodeView.setText(this.countryCodeInfo.getShowCountryCode());

        this.mobileEdit = (MYDeleteEditText) findViewById(R.id.mobile_edit_text);
        this.mobileEdit.setHideText(R.string.account_bind_modify_bind_mobile_hint);
        this.mobileEdit.setHideLabeName();
        this.mobileEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        this.mobileEdit.setTextWatcher(true, false);

        this.verifyCodeEdit = (MYDeleteEditText) findViewById(R.id.verification_code_edit_text);
        this.verifyCodeEdit.setHideText(R.string.account_bind_modify_bind_mobile_verification_hint);
        this.verifyCodeEdit.setHideLabeName();
        this.verifyCodeEdit.setTextWatcher(true, false);
        this.verifyCodeEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);

        this.verifyCodeButton = (TextView) findViewById(R.id.verification_code_button);
        this.submitView = findViewById(R.id.submit_btn);
        this.msgTipView = (TextView) findViewById(R.id.msg_tip_view);

        this.initTitleBar();

        this.contentLayout.setOnClickListener(this);
        // The header's left button is routed through this class's onClick, so it shares the exit
        // confirmation used by onBackPressed.
        this.mHeader.getLeftButton().setOnClickListener(this);
        this.countryCodeView.setOnClickListener(this);
        this.mobileEdit.getEditText().addTextChangedListener(this);
        this.verifyCodeButton.setOnClickListener(this);
        this.submitView.setOnClickListener(this);
        this.verifyCodeEdit.getEditText().addTextChangedListener(this);

        // getStringExtra yields null when the extra is absent; the value is formatted into the
        // tips text.
        this.originalMobile =getIntent().getStringExtra("mobile");
        this.tipsView.setText(getString(R.string.account_bind_modify_bind_mobile_tips, originalMobile));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.setBottomLineVisible(false);
        this.mHeader.setBackgroundColorAlpha(R.color.transparent, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {  }

    @Override
    public void afterTextChanged(Editable s) {
        // Neither field is trimmed here. Example: a mobile with code "123" lets the resend button
        // follow canSendCode but keeps submit off; a fourth code character turns submit on.
        this.verifyCodeButton.setEnabled(this.mobileEdit.getContent().length() > 0 && this.canSendCode);
        this.submitView.setEnabled(this.mobileEdit.getContent().length() > 0 && this.verifyCodeEdit.getContent().length() >= 4);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.country_code_view:
                ActivityLauncher.openCountryCode(this);
                break;
            case R.id.header_left_btn:
                // With no pending number the screen closes at once; otherwise the exit dialog
                // decides.
                if (TextUtils.isEmpty(this.pendingMobile)) {
                    finish();
                } else {
                    this.showExitConfirmDialog();
                }
                break;
            case R.id.content_layout:
                KeyboardUtils.hideKeyboard(this, v);
                break;
            case R.id.submit_btn:
                String mobile = this.mobileEdit.getContent();
                String verifyCode = this.verifyCodeEdit.getContent();
                String countryCode = this.countryCodeInfo.code;
                UpdateMobileCallback updateMobileCallback = new UpdateMobileCallback(this);
                // Both fields are checked again before sending; values go untrimmed with the
                // current country code, and the callback holds this activity.
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)) {
                    UserApi.getHostWithParams("/account/updateMobile", BaseDTO.class, updateMobileCallback,
                            new BaseApi.ApiParam("mobile", mobile),
                            new BaseApi.ApiParam("verify_code", verifyCode),
                            new BaseApi.ApiParam("country_code", countryCode));
                }
                break;
            case R.id.verification_code_button:
                String newMobile = this.mobileEdit.getContent().toString();
                // Re-entering the original number produces a message dialog and no request.
                if (this.originalMobile.equals(newMobile)) {
                    this.showMessageDialog(this.getString(R.string.account_bind_modify_mobile_dialog_same_tips));
                    return;
                }

                // A number that already has a pending code is resent without asking again.
                if (!TextUtils.isEmpty(this.pendingMobile) && newMobile.equals(this.pendingMobile)) {
                    // 直接重发
                    this.requestVerifyCode(newMobile);
                    return;
                }

                // For any other number the dialog shows it; only the positive button proceeds,
                // through MobileConfirmListener holding the number, and cancel has no listener.
                MYAlertDialog dialog = new MYAlertDialog(this, R.string.account_bind_modify_mobile_dialog_title);
                dialog.setMessage(getString(R.string.account_bind_modify_mobile_dialog_tips, newMobile));
                dialog.setNegativeButton(R.string.cancel, null);
                dialog.setPositiveButton(R.string.sure, new MobileConfirmListener(this,newMobile));
                dialog.show();
                break;
        }
    }

    private void showExitConfirmDialog() {
        // The negative button, labelled back, finishes through FinishActivityListener; the
        // positive button has no listener, so the user stays.
        MYAlertDialog dialog = new MYAlertDialog(this, "");
        dialog.setMessage(getString(R.string.chongxin));
        dialog.setNegativeButton(R.string.back, new FinishActivityListener(this));
        dialog.setPositiveButton(R.string.waiting, null);
        dialog.show();
    }

    final void requestVerifyCode(String newMobile) {
        // Sends the current country code and the number; the callback keeps the number along with
        // this activity.
        UserApi.sendMobileUpdateVerifyCode(this.countryCodeInfo.code,newMobile, new MobileUpdateCodeCallback(this,newMobile));
    }

    final void showMessageDialog(String message) {
        MYAlertDialog dialog = new MYAlertDialog(this, "");
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.sure, null);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(this.pendingMobile)) {
            super.onBackPressed();
        } else {
            this.showExitConfirmDialog();
        }
    }

    final void cancelVerifyCountDown() {
        // The countdown exists only after the first startVerifyCountDown, hence the null check.
        if (this.verifyCountDown != null) {
            this.verifyCountDown.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops further ticks from updating views once the window is detached.
        this.cancelVerifyCountDown();
    }

    /** Switches the page to the verify step and restarts the resend countdown. */
    void startVerifyCountDown() {
        this.titleView.setText(R.string.account_bind_modify_bind_mobile_verify_title);
        this.tipsView.setText(R.string.account_bind_modify_bind_mobile_verify_tip);
        this.verifyCodeButton.setEnabled(false);
        // Cancelling before start restarts the one shared instance from the full 60 seconds on
        // each resend.
        this.cancelVerifyCountDown();
        if (this.verifyCountDown == null) {
            this.verifyCountDown = new VerifyCodeCountDown();
        }
        this.verifyCountDown.start();
        // Cleared after the start, so afterTextChanged keeps the button disabled until onFinish.
        this.canSendCode = false;
        this.msgTipView.setVisibility(View.VISIBLE);
    }

    private final class VerifyCodeCountDown extends CountDownTimer {

        public VerifyCodeCountDown() {
            // 60 000 ms in total, ticking every 1000 ms.
            super(60 * 1000, 1000);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            ModifyBindMobileActivity.this.verifyCodeButton.setEnabled(false);
            // Integer division floors the remaining time: 59 400 ms shows as 59.
            ModifyBindMobileActivity.this.verifyCodeButton.setText(ModifyBindMobileActivity.this.getString(R.string.account_bind_modify_bind_mobile_verify_timer , millisUntilFinished / 1000));
        }

        @Override
        public final void onFinish() {
            // Resend is re-enabled even if the mobile field is now empty, because afterTextChanged
            // only reruns on the next edit.
            ModifyBindMobileActivity.this.canSendCode = true;
            ModifyBindMobileActivity.this.verifyCodeButton.setEnabled(true);
            ModifyBindMobileActivity.this.verifyCodeButton.setText(R.string.account_bind_modify_bind_mobile_verify_again);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 10032 is applied. The "countryCode" extra replaces
        // the selection, and the label is refreshed only when it is non-null.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10032){
                this.countryCodeInfo = (CountryCodeGroup.CountryCodeInfo)data.getSerializableExtra("countryCode");
                if (this.countryCodeInfo != null){
                    this.countryCodeView.setText(this.countryCodeInfo.getShowCountryCode());
                }
            }
        }
    }
}
