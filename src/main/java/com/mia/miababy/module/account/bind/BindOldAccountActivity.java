/*
 * Lets a user who signed in through a third-party login bind that identity to an existing account
 * using phone number and verification code, with no password. onCreate reads the
 * ThreeLoginParameters intent extra and the default country code and wires the phone and code
 * fields to afterTextChanged, which controls the request-code view and the bind button. onClick
 * either requests a code through the send_verify_code endpoint, posts the bind through
 * check_and_login with the mobile and code encoded, or opens the country picker whose result
 * onActivityResult applies. The package-private methods at the end are not called within this
 * class; they cover the resend countdown, error codes, the success dialog and completing the
 * login.
 */
package com.mia.miababy.module.account.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ThreeLoginDto;
import com.mia.miababy.model.CountryCodeGroup;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;

import java.util.HashMap;
import java.util.Timer;

/**
 * Serves as both text watcher and click listener, so one afterTextChanged covers both fields and
 * one onClick covers the request-code view, the bind button and the country code view.
 */
public class BindOldAccountActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private MYDeleteEditText phoneEdit;
    TextView requestVerifyCodeView;
    MYDeleteEditText verifyCodeEdit;
    Button bindButton;
    TextView countryCodeView;
    /**
     * Created by startCountdown and cancelled in onDestroy, which stops the scheduled countdown
     * task.
     */
    Timer timer;
    /**
     * Starts at 60; this class only initialises it, while ticks are scheduled every 1000 ms in
     * startCountdown.
     */
    int countdownSeconds = 60;
    /**
     * Set to true in startCountdown; afterwards afterTextChanged no longer touches the
     * request-code view.
     */
    boolean codeRequestPending;
    /**
     * Trimmed phone number, refreshed on each click; it is saved as the login name, encoded into
     * the bind request and logged on success.
     */
    String mobile;
    private String verifyCode;

    /**
     * Read from the intent extra keyed by this class's simple name; when it is null, the bind
     * request is posted with an empty map.
     */
    ThreeLoginParameters threeLoginParameters;
    /**
     * Starts as CountryCodeGroup.getDefault() and is replaced by the picker result; its code goes
     * with both requests.
     */
    CountryCodeGroup.CountryCodeInfo countryCodeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_oldaccount);
        initTitleBar();
        // The caller must put the parameters under ThreeLoginParameters' simple class name, the
        // key read here.
        this.threeLoginParameters = (ThreeLoginParameters) this.getIntent().getSerializableExtra(ThreeLoginParameters.class.getSimpleName());
        this.countryCodeView = (TextView) findViewById(R.id.country_code_view);
        this.countryCodeInfo = CountryCodeGroup.getDefault();
        this.countryCodeView.setText(this.countryCodeInfo.getShowCountryCode());
        this.countryCodeView.setOnClickListener(this);
        phoneEdit = (MYDeleteEditText) findViewById(R.id.et_phone);
        phoneEdit.setHideLabeName();
        phoneEdit.getEditText().addTextChangedListener(this);
        phoneEdit.setTextWatcher(true, false);
        phoneEdit.setHideText(R.string.input_phone);
        phoneEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        requestVerifyCodeView = (TextView) findViewById(R.id.request_verifyCode);
        requestVerifyCodeView.setOnClickListener(this);
        verifyCodeEdit = (MYDeleteEditText) findViewById(R.id.input_verifyCode);
        verifyCodeEdit.setTextWatcher(true, false);
        verifyCodeEdit.setLabelName(R.string.verify_code);
        verifyCodeEdit.setHideText(R.string.no_request_verify);
        verifyCodeEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        verifyCodeEdit.getEditText().addTextChangedListener(this);
        this.bindButton = (Button) findViewById(R.id.btn_bind);
        this.bindButton.setOnClickListener(this);
        // The bind button starts disabled, and only afterTextChanged enables it.
        bindButton.setEnabled(false);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.account_bind);
        // The header's left button uses BackClickListener, while the hardware back key is handled
        // in onKeyDown.
        this.mHeader.getLeftButton().setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {   }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the phone is trimmed. Example: phone "138" with an empty code leaves the button
        // disabled with the no-press background; one typed code character enables it with the
        // pressed background.
        String phone = this.phoneEdit.getContent().trim();
        if (phone.length() > 0 && this.verifyCodeEdit.getContent().length() > 0) {
            this.bindButton.setEnabled(true);
            this.bindButton.setClickable(true);
            this.bindButton.setBackgroundResource(R.drawable.login_btn_press);
        } else {
            this.bindButton.setClickable(false);
            this.bindButton.setEnabled(false);
            this.bindButton.setBackgroundResource(R.drawable.login_btn_press_no);
        }
        // While codeRequestPending is true, the disabled state from startCountdown is kept;
        // otherwise the view follows whether the trimmed phone is non-empty.
        if (!codeRequestPending) {
            this.requestVerifyCodeView.setEnabled(phone.length() > 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Both values are read before the switch on every click, country code view included.
        this.mobile = this.phoneEdit.getContent().trim();
        this.verifyCode = this.verifyCodeEdit.getContent().trim();
        switch (view.getId()) {
            case R.id.request_verifyCode:
                // This local copy shadows the field; a blank number shows a toast and sends
                // nothing.
                String mobile = this.mobile.trim();
                if (mobile.length() > 0) {
                    SendVerifyCodeCallback callback = new SendVerifyCodeCallback(this,mobile);
                    showProgressLoading();
                    // The code request posts mobile and country code in plain form; the callback
                    // holds this activity and the number.
                    HashMap<String, Object> codeParams = new HashMap<>();
                    codeParams.put("mobile", mobile);
                    codeParams.put("country_code", this.countryCodeInfo.code);
                    UserApi.getHost("/thruserlogin/send_verify_code/", BaseDTO.class, callback, codeParams);
                }else{
                    AppUtils.showToast(R.string.mobile_format_error_empty);
                }
                break;
            case R.id.btn_bind:
                // The login name is stored before the bind request, regardless of its outcome.
                UserNumberPrefs.saveLoginName(this.mobile);
                // Repeat taps are blocked here; a later text change passes through
                // afterTextChanged and can make the button clickable again.
                bindButton.setClickable(false);
                showProgressLoading();
                String countryCode = this.countryCodeInfo.code;
                CheckAndLoginCallback checkAndLoginCallback = new CheckAndLoginCallback(this);
                HashMap<String, Object> bindParams = new HashMap<>();
                // Filled only when third-party data is present. Here both mobile and verify code
                // go through CryptoUtils.encodeWithPrefix, while the country code is sent as is.
                if (this.threeLoginParameters != null) {
                    bindParams.put("open_id", this.threeLoginParameters.open_id);
                    bindParams.put("nickName", this.threeLoginParameters.nickName);
                    bindParams.put("type", this.threeLoginParameters.type.toString());
                    bindParams.put("icon", this.threeLoginParameters.icon);
                    bindParams.put("country_code", countryCode);
                    bindParams.put("mobile", CryptoUtils.encodeWithPrefix(this.mobile));
                    bindParams.put("verify_code", CryptoUtils.encodeWithPrefix(this.verifyCode));
                }
                UserApi.getHost("/thruserlogin/check_and_login/", ThreeLoginDto.class, checkAndLoginCallback, bindParams);
                break;
            case R.id.country_code_view:
                // Opens the picker; its result comes back in onActivityResult.
                ActivityLauncher.openCountryCode(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when no code was ever requested; otherwise Timer.cancel drops the pending countdown
        // task.
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every key-down returns true and is consumed; back shows the cancel-bind dialog rather
        // than leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RegisterDialogs.showCancelBindDialog(this);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 10032 applies. The "countryCode" extra replaces the
        // selection, and the label changes only if the extra is non-null.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10032){
                this.countryCodeInfo = (CountryCodeGroup.CountryCodeInfo)data.getSerializableExtra("countryCode");
                if (this.countryCodeInfo != null){
                    this.countryCodeView.setText(this.countryCodeInfo.getShowCountryCode());
                }
            }
        }
    }

    /** Shows the bind success dialog naming the bound third-party account type. */
    void showBindSuccessDialog(MYUser user) {
        MYAlertDialog dialog = new MYAlertDialog(this, R.string.bind_scucss);
        // The label depends on the third-party type among qq, weibo and weixin, with an empty
        // string for any other type.
        dialog.setMessage(getString(R.string.bind_scucss_msg,
                this.threeLoginParameters.type == UserApi.ThreeLoginType.qq ? "QQ\u8d26\u53f7"
                : this.threeLoginParameters.type == UserApi.ThreeLoginType.weibo ? "\u5fae\u535a\u8d26\u53f7"
                : this.threeLoginParameters.type == UserApi.ThreeLoginType.weixin ? "\u5fae\u4fe1\u8d26\u53f7" : ""));
        dialog.setSingleButton(getString(R.string.I_get_it), new OldAccountBindSuccessListener(this, user));
        // With outside touch and cancel disabled, the only way out is the single button, whose
        // listener carries this activity and the user.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Package-private and not called in this class. Codes 424 and 425 open their own dialogs and
     * return, with 424 receiving the mobile and third-party data; any other code toasts the DTO's
     * alert text.
     */
    void handleBindError(BaseDTO dto) {
        int code = dto.code;
        if (code == 424) {
            RegisterDialogs.showBindAccountDialog(this, this.mobile, this.threeLoginParameters);
            return;
        }
        if (code == 425) {
            RegisterDialogs.showOutFiveDialog(this);
            return;
        }
        AppUtils.showToast(dto.alert);
    }

    /** Disables the verify code button and ticks the countdown once per second. */
    void startCountdown() {
        this.requestVerifyCodeView.setEnabled(false);
        // Set before the timer starts, so afterTextChanged leaves the request view disabled.
        this.codeRequestPending = true;
        // A new Timer per call; java.util.Timer runs the task on a background thread, first after
        // 1000 ms and then every 1000 ms.
        this.timer = new Timer();
        OldAccountCountdownTask task = new OldAccountCountdownTask(this);
        this.timer.schedule(task, 1000L, 1000L);
    }

    /**
     * Package-private and not called here. The order is: save the user to the session, log country
     * code and number, broadcast login success, then open the main activity.
     */
    void onBindSuccess(MYUser user) {
        UserSession.saveUser(user);
        UserApi.logPhone(this.countryCodeInfo.code, this.mobile);
        LoginSuccessReceiver.broadcastLoginSuccess(this, "Bind new account");
        ActivityLauncher.openMainActivity(this);
    }
}
