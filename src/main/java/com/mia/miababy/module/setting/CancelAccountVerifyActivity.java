/*
 * Second step of cancellation: it shows the current user's number, requests a cancellation code,
 * and submits the code the user types. The code button shows a loading indicator and calls
 * "/thruserlogin/send_cannel_code/" with SendCancelCodeCallback. Confirm trims the input and, if
 * anything is left, calls "/account/cancelRegistration/" with it as verify_code through
 * CancelRegistrationCallback. startCodeTimer is package-visible and not called inside this class;
 * it disables the code button for a 60-second countdown. onDestroy releases the bindings and
 * cancels any running timer.
 */
package com.mia.miababy.module.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.AppUtils;

public class CancelAccountVerifyActivity extends BaseActivity implements View.OnClickListener {

    TextView mUserNumber;
    MYDeleteEditText mCancelVerifyCode;
    TextView mGetCancelCodeBtn;
    TextView mConfirm;
    TextView mCancel;
    /**
     * Set true when the countdown starts and false when it finishes.
     */
    boolean codeSending;
    /**
     * Created lazily on the first countdown and then reused for later ones.
     */
    CancelCodeTimer codeTimer;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_cancel_account_verify_activity);
        unbinder = ButterKnife.bind(this);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mGetCancelCodeBtn.setOnClickListener(this);
        // With no current user, the number view keeps its layout text.
        if (UserSession.getCurrentUser() != null){
            mUserNumber.setText(UserSession.getCurrentUser().cell_phone);
        }
        mCancelVerifyCode.setHideText(R.string.no_request_verify);
        mCancelVerifyCode.setTextWatcher(true,false);
        mCancelVerifyCode.setHideLabeName();
        mCancelVerifyCode.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        // unbind has already nulled the button field, so a pending tick would fail on it if the
        // timer were left running.
        if (codeTimer != null) codeTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm:
                // Trimming makes whitespace-only input count as empty: "  " becomes "", which
                // shows the toast and sends nothing.
                String verifyCode = mCancelVerifyCode.getContent().trim();
                if (TextUtils.isEmpty(verifyCode)){
                    AppUtils.showToast("请输入验证码");
                    return;
                }
                showProgressLoading();
                BaseApi.getHostWithParams("/account/cancelRegistration/", BaseDTO.class, new CancelRegistrationCallback(this),
                        new BaseApi.ApiParam("verify_code", verifyCode));
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.get_cancel_code_btn:
                showProgressLoading();
                BaseApi.getHostWithParams("/thruserlogin/send_cannel_code/", BaseDTO.class, new SendCancelCodeCallback(this));

                break;
        }
    }

    void startCodeTimer() {
        mGetCancelCodeBtn.setEnabled(false);
        codeSending = true;
        // A single timer instance is reused, and start() begins a fresh 60-second run each time.
        if (codeTimer == null) {
            codeTimer = new CancelCodeTimer();
        }
        codeTimer.start();
    }

    private final class CancelCodeTimer extends CountDownTimer {

        public CancelCodeTimer() {
            // 60,000 ms in total with one tick per 1,000 ms.
            super(1000L * 60, 1000L);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time to whole seconds; for example 42,700 ms
            // shows 42.
            mGetCancelCodeBtn.setText(getString(R.string.chong_request_verify, millisUntilFinished / 1000));
        }

        @Override
        public final void onFinish() {
            // Restores the button label, the input hint and the enabled state, and clears
            // codeSending, so another code can be requested.
            mGetCancelCodeBtn.setText(R.string.request_verify);
            mCancelVerifyCode.setHideText(R.string.no_request_verify);
            mGetCancelCodeBtn.setEnabled(true);
            codeSending = false;
            if (!codeSending) {
                mGetCancelCodeBtn.setClickable(true);
                mGetCancelCodeBtn.setEnabled(true);
                mGetCancelCodeBtn.setEnabled(true);
            }
        }
    }
}
