/*
 * Lets a user who signed in through a third-party login register a new account with phone number,
 * verification code and password, and bind it to that third-party identity. onCreate reads the
 * ThreeLoginParameters intent extra and the default country code, then wires all three input
 * fields to afterTextChanged, which decides when the request-code view and the submit button are
 * usable. onClick handles three views: one sends a verification-code request, one posts the
 * registration to the quick-register endpoint, and one opens the country code picker, whose choice
 * returns through onActivityResult. The package-private methods near the end are not called inside
 * this class; they start the resend countdown, react to error codes, show the success dialog and
 * finish the login.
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
import com.mia.miababy.dto.RegisterDto;
import com.mia.miababy.model.CountryCodeGroup;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.RegisterInfo;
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
 * Implements TextWatcher and OnClickListener itself, so a single afterTextChanged serves all three
 * fields and a single onClick serves the request-code view, the submit button and the country code
 * view.
 */
public class BindNewAccountActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private MYDeleteEditText phoneEdit;
    TextView requestVerifyCodeView;
    MYDeleteEditText verifyCodeEdit;
    Button submitButton;
    TextView countryCodeView;

    /**
     * Read from the intent extra whose key is this class's simple name; it may be null, and then
     * the submit request carries an empty parameter map.
     */
    ThreeLoginParameters threeLoginParameters;
    /**
     * Set to true by startCountdown; while it is true, afterTextChanged stops changing the
     * request-code view, so typing in any field cannot reactivate it during the countdown.
     */
    boolean codeRequestPending;
    /**
     * Trimmed phone number, captured again on every click; it is saved as the login name, sent
     * with the bind request and logged on success.
     */
    String mobile;
    private String verifyCode;
    private String password;
    /**
     * Created by startCountdown and cancelled in onDestroy so its scheduled task stops once the
     * activity is destroyed.
     */
    Timer timer;
    /**
     * Starts at 60; this class only initialises it, while startCountdown schedules ticks every
     * 1000 ms.
     */
    int countdownSeconds = 60;
    RegisterInfo registerInfo;
    private MYDeleteEditText passwordEdit;
    /**
     * Current country selection. It starts as CountryCodeGroup.getDefault() and is replaced by the
     * picker result, and its code is sent with both the code request and the bind request.
     */
    CountryCodeGroup.CountryCodeInfo countryCodeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_newaccount);
        initTitleBar();
        // The launching side must store the parameters under ThreeLoginParameters' simple class
        // name, because that is the key read here.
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

        passwordEdit = (MYDeleteEditText) findViewById(R.id.input_password);
        passwordEdit.setTextWatcher(true, true);
        passwordEdit.setShowBtnHide();
        passwordEdit.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
        passwordEdit.setLabelName(R.string.pwd);
        passwordEdit.setHideText(R.string.bind_new_hide);
        passwordEdit.getEditText().addTextChangedListener(this);

        this.submitButton = (Button) findViewById(R.id.btn_reg_bind);
        this.submitButton.setOnClickListener(this);
        // Submit starts disabled; afterTextChanged is the only place in this class that enables
        // it.
        submitButton.setEnabled(false);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.account_bind);
        // The header's left button uses a BackClickListener bound to this activity, while the
        // hardware back key goes through onKeyDown.
        this.mHeader.getLeftButton().setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {   }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after any of the three fields changes. Example: phone "138", code "12", password ""
        // keeps submit disabled with the no-press background; one character in the password makes
        // all three non-empty, so submit becomes enabled, clickable and pressed-looking. Only the
        // phone is trimmed, so a password of a single space still counts.
        String phone = this.phoneEdit.getContent().trim();
        if (phone.length() > 0 && this.verifyCodeEdit.getContent().length() > 0 && this.passwordEdit.getContent().length() > 0) {
            this.submitButton.setEnabled(true);
            this.submitButton.setClickable(true);
            this.submitButton.setBackgroundResource(R.drawable.login_btn_press);
        } else {
            this.submitButton.setClickable(false);
            this.submitButton.setEnabled(false);
            this.submitButton.setBackgroundResource(R.drawable.login_btn_press_no);
        }
        // While a countdown is pending the view keeps the disabled state set by startCountdown;
        // otherwise it is enabled exactly when the trimmed phone is non-empty.
        if (!codeRequestPending) {
            this.requestVerifyCodeView.setEnabled(phone.length() > 0);
        }
    }

    @Override
    public void onClick(View view) {
        // All three values are refreshed before the switch on every click, including the country
        // code view, so each branch sees the inputs as they were at tap time.
        this.mobile = this.phoneEdit.getContent().trim();
        this.verifyCode = this.verifyCodeEdit.getContent().trim();
        this.password = passwordEdit.getContent().trim();
        switch (view.getId()) {
            case R.id.request_verifyCode:
                // This local copy shadows the field. A blank number shows a toast instead of
                // sending a request.
                String mobile = this.mobile.trim();
                if (mobile.length() > 0) {
                    BindRequestCodeCallback callback = new BindRequestCodeCallback(this,mobile);
                    // The progress indicator is shown before sending; the callback receives this
                    // activity and the number.
                    showProgressLoading();
                    UserApi.sendVerifyCode(mobile, this.countryCodeInfo.code,callback);
                }else{
                    AppUtils.showToast(R.string.mobile_format_error_empty);
                }
                break;
            case R.id.btn_reg_bind:
                // The login name is saved before the request is sent, so it is stored whether or
                // not binding succeeds.
                UserNumberPrefs.saveLoginName(this.mobile);
                // Made non-clickable to block repeat taps; the next text change goes through
                // afterTextChanged and can make it clickable again.
                submitButton.setClickable(false);
                String countryCode = this.countryCodeInfo.code;
                BindNewAccountCallback bindNewAccountCallback = new BindNewAccountCallback(this);
                HashMap<String, Object> params = new HashMap<>();
                // The map is filled only when third-party data is present. The password goes
                // through CryptoUtils.encodeWithPrefix, while the mobile and verify code are sent
                // as entered.
                if (this.threeLoginParameters != null) {
                    params.put("open_id", this.threeLoginParameters.open_id);
                    params.put("nickName", this.threeLoginParameters.nickName);
                    params.put("type", this.threeLoginParameters.type.toString());
                    params.put("icon", this.threeLoginParameters.icon);
                    params.put("mobile", this.mobile);
                    params.put("password", CryptoUtils.encodeWithPrefix(this.password));
                    params.put("verify_code", this.verifyCode);
                    params.put("country_code", countryCode);
                }
                // No progress indicator is shown for this request; the result goes to the callback
                // built with this activity.
                UserApi.getHost("/thruserlogin/quickRegister/", RegisterDto.class, bindNewAccountCallback, params);
                break;
            case R.id.country_code_view:
                // Opens the country picker; its result arrives in onActivityResult.
                ActivityLauncher.openCountryCode(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers an activity destroyed before any code was requested; Timer.cancel
        // discards the scheduled countdown task.
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns true for every key code, so all key-down events are consumed here. Only back
        // does anything, showing the cancel-bind dialog instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RegisterDialogs.showCancelBindDialog(this);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 10032 is handled. The "countryCode" extra replaces
        // the selection, and the label is updated only when the extra is non-null.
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
        // The message label is chosen by third-party type among qq, weibo and weixin, and falls
        // back to an empty string for any other type.
        dialog.setMessage(getString(R.string.bind_scucss_msg,
                this.threeLoginParameters.type == UserApi.ThreeLoginType.qq ? "QQ\u8d26\u53f7"
                : this.threeLoginParameters.type == UserApi.ThreeLoginType.weibo ? "\u5fae\u535a\u8d26\u53f7"
                : this.threeLoginParameters.type == UserApi.ThreeLoginType.weixin ? "\u5fae\u4fe1\u8d26\u53f7" : ""));
        dialog.setSingleButton(getString(R.string.I_get_it), new NewAccountBindSuccessListener(this, user));
        // Both cancel paths are turned off, so the dialog closes only through its single button,
        // whose listener holds this activity and the bound user.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Package-private and not called in this class. Codes 424 and 425 each open their own dialog
     * and return early, and 424 passes along the current mobile and third-party data; any other
     * code shows the server's alert text as a toast.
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
        // Set before scheduling, so afterTextChanged cannot re-enable the view while the countdown
        // runs.
        this.codeRequestPending = true;
        // A new Timer is built on each call; java.util.Timer runs the task on its own background
        // thread, first after 1000 ms and then every 1000 ms.
        this.timer = new Timer();
        NewAccountCountdownTask task = new NewAccountCountdownTask(this);
        this.timer.schedule(task, 1000L, 1000L);
    }

    /**
     * Package-private and not called here. The user is stored in the session first; then the
     * country code and number are logged, a login-success broadcast is sent and the main activity
     * opens, in that order.
     */
    void onBindSuccess(MYUser user) {
        UserSession.saveUser(user);
        UserApi.logPhone(this.countryCodeInfo.code, this.mobile);
        LoginSuccessReceiver.broadcastLoginSuccess(this, "Bind new account");
        ActivityLauncher.openMainActivity(this);
    }
}
