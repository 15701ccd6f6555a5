/*
 * Runs the password login screen. It pre-fills the account field from the last saved login and
 * wires the account, password and verification-code inputs. The login button becomes clickable
 * only when account and password are non-empty and the agreement is ticked. onClick sends code and
 * login requests through UserApi, and the static helpers onLoginSuccess and startVerifyCountDown
 * apply a login result or start the resend countdown on a given instance. loginFrom and
 * targetClass are static, so one value is shared by every instance. finish and onDestroy report a
 * cancelled login only when no user session exists.
 */
package com.mia.miababy.module.account.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserApi.RequestLoginFrom;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.model.MYOnlineConfig;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.module.developer.DeveloperEntryTouchListener;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.KeyboardUtils;

/**
 * 登录界面Activity
 *
 */
@PageTrack
public class LoginActivity extends BaseActivity implements TextWatcher,View.OnClickListener {
    private LinearLayout loginLayout;
    MYDeleteEditText userNumberInput;
    TextView verifyCodeButton;
    Button loginButton;
    MYDeleteEditText passwordInput;
    MYDeleteEditText verifyCodeInput;
    View verifyCodeLine;
    private TextView forgotPasswordView;
    private TextView quickLoginView;
    private TextView registerView;
    public static Class targetClass;

    /**
     * Static, so it holds the most recently created screen's value; onCreate always reassigns it,
     * to null when neither a source query parameter nor a loginFrom extra is given.
     */
    public static RequestLoginFrom loginFrom;
    /**
     * Taken from the account query parameter of the launching URI; stays null when the intent has
     * no data URI.
     */
    public String account;
    /**
     * Built on the first countdown and reused afterwards; cancelled in onDestroy.
     */
    VerifyCodeTimer verifyTimer;
    /**
     * True while the 60-second resend countdown runs; afterTextChanged keeps the code button
     * disabled while it is set.
     */
    boolean verifyCounting;
    private ThreeLoginView threeLoginView;
    private boolean showWeChatLogin;
    private TextView agreementText;
    View agreeBtnView;
    /**
     * Starts false, so the login button stays unclickable until the agree view or the first
     * agreement span toggles it.
     */
    boolean agreed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        String from = null;
        Uri uri = this.getIntent().getData();
        if(uri != null){
            account = uri.getQueryParameter("account");
            from = uri.getQueryParameter("source");
        }
        // A data URI takes precedence: a non-empty source parameter decides loginFrom, and only
        // without one is the serializable loginFrom extra read.
        if(!TextUtils.isEmpty(from)){
            // Example: source=checkout gives RequestLoginFrom.checkout, while an unrecognised
            // value such as source=abc falls back to normal.
            if(RequestLoginFrom.newer.toString().equals(from)){
                loginFrom = RequestLoginFrom.newer;
            }else if(RequestLoginFrom.checkout.toString().equals(from)){
                loginFrom = RequestLoginFrom.checkout;
            }else{
                loginFrom = RequestLoginFrom.normal;
            }
        }else{
            loginFrom = (RequestLoginFrom) this.getIntent().getSerializableExtra("loginFrom");
        }

        // A missing extra reads as 0, so the WeChat dialog is considered only when the caller
        // passes exactly 1.
        this.showWeChatLogin = this.getIntent().getIntExtra("is_show_wechat", 0) == 1;
        this.loginLayout = (LinearLayout) this.findViewById(R.id.ll_login_fragment);
        this.userNumberInput = (MYDeleteEditText) this.findViewById(R.id.user_number);
        this.verifyCodeButton = (TextView) this.findViewById(R.id.account_login_get_verify_code);
        this.passwordInput = (MYDeleteEditText) this.findViewById(R.id.password);
        this.verifyCodeInput = (MYDeleteEditText) this.findViewById(R.id.input_login_verify_code);
        this.verifyCodeLine = this.findViewById(R.id.input_login_verify_code_line);
        this.registerView = (TextView) this.findViewById(R.id.register_btn);
        this.forgotPasswordView = (TextView) this.findViewById(R.id.wjpwd);
        this.loginButton = (Button) this.findViewById(R.id.btn_login);
        this.quickLoginView = (TextView) this.findViewById(R.id.quick_login);
        this.threeLoginView = (ThreeLoginView) this.findViewById(R.id.three_login_view);
        agreeBtnView = findViewById(R.id.agree_btn_view);
        agreementText = (TextView) findViewById(R.id.fuwu_text);

        this.userNumberInput.setHideText(R.string.mobile);
        this.userNumberInput.setTextWatcher(true,false);
        this.userNumberInput.setAutoComplete(true);
        this.userNumberInput.setHideLabeName();
        EditText userNumberEditText = this.userNumberInput.getEditText();
        // The watcher is attached before the saved account is appended, so that append already
        // runs afterTextChanged and sets the button states.
        userNumberEditText.addTextChangedListener(this);
        if (!TextUtils.isEmpty(GeneralCache.getLatestLoginAccount())) {
            userNumberEditText.append(GeneralCache.getLatestLoginAccount());
        }
        this.passwordInput.setHideText(R.string.input_password);
        this.passwordInput.setTextWatcher(true,true);
        this.passwordInput.setHideLabeName();
        EditText editText = this.passwordInput.getEditText();
        // Password variation masks the typed characters.
        editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.addTextChangedListener(this);

        this.verifyCodeInput.setHideLabeName();
        this.verifyCodeInput.setHideText(R.string.no_request_verify);
        this.verifyCodeInput.setTextWatcher(true,false);

        SpannableString spString = new SpannableString(this.getString(R.string.fuwutext));
        // Offsets are fixed character ranges in the fuwutext string: 0–9 toggles agreement, 9–17
        // opens the service terms, 18–25 the privacy policy. Rewording that string means moving
        // these offsets, and an end past its length makes setSpan throw.
        spString.setSpan(new AgreementSpan(this), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new ServiceTermsSpan(this), 9, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new PrivacyPolicySpan(this), 18, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spString);

        this.findViewById(R.id.account_login_developer).setOnTouchListener(new DeveloperEntryTouchListener());
        MYOnlineConfig config = OnlineConfigCache.getOnlineConfig();
        // All three must hold; config is null when no online configuration is cached.
        if (config != null && config.isShowWeChatLogin() && showWeChatLogin) {
            MYAlertDialog dialog = new MYAlertDialog(this);
            dialog.setView(R.layout.login_wechat_dialog);
            dialog.setPositiveButton("确定", new LogoutConfirmListener(this, dialog));// 设置确定按钮
            dialog.setNegativeButton("取消", new DismissDialogListener(this, dialog));

            dialog.show();
        }
        this.initTitleBar();
        this.loginLayout.setOnClickListener(this);
        this.verifyCodeButton.setOnClickListener(this);
        this.forgotPasswordView.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        this.quickLoginView.setOnClickListener(this);
        this.registerView.setOnClickListener(this);
        agreeBtnView.setOnClickListener(this);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the agreement
        // text does not react to touches.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The field is emptied first so the saved account replaces the current text instead of
        // being added to it.
        if (!TextUtils.isEmpty(GeneralCache.getLatestLoginAccount())) {
            userNumberInput.getEditText().setText("");
            userNumberInput.getEditText().append(GeneralCache.getLatestLoginAccount());
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getCenterContainer().removeAllViews();
        this.mHeader.setBackgroundColor(Color.WHITE);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.icon_login_close);
        this.mHeader.setBottomLineVisible(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_login_fragment:
                KeyboardUtils.hideKeyboard(this, v);
                break;
            case R.id.account_login_get_verify_code:
                // Trimmed, so input of only spaces counts as empty and gets the toast with no
                // request sent.
                String phone = userNumberInput.getContent().trim();
                if (phone.length() == 0) {
                    AppUtils.showToast(R.string.mobile_format_error_empty);
                    return;
                } else {
                    showProgressLoading();
                    UserApi.sendVerifyCodeToMobile(phone, new VerifyCodeSendCallback(LoginActivity.this, phone));
                }
                break;
            case R.id.wjpwd:
                ActivityLauncher.openResetPassword(this);
                break;
            case R.id.btn_login:
                boolean inputComplete = true;
                // The account is checked first, so with both fields empty only the account toast
                // shows.
                if(this.userNumberInput.getContent().length() <= 0){
                    AppUtils.showToast(R.string.username_no_empoty_tip);
                    inputComplete = false;
                }else if(this.passwordInput.getContent().length() <= 0){
                    AppUtils.showToast(R.string.password_no_empoty_tip);
                    inputComplete = false;
                }
                if(inputComplete){
                    String account = this.userNumberInput.getContent().trim();
                    String password = this.passwordInput.getContent().trim();
                    // Saved before the request is made, so the name is kept whether or not the
                    // login succeeds.
                    UserNumberPrefs.saveLoginName(account);
                    // Blocks further taps while the request runs; within this class only
                    // afterTextChanged makes the button clickable again.
                    this.loginButton.setClickable(false);
                    this.showProgressLoading(getString(R.string.loading_login));
                    // The verification code is sent as typed, empty when none was entered.
                    UserApi.login(account, password, verifyCodeInput.getContent(), new LoginActivityCallback(this));
                }
                break;
            case R.id.quick_login:
                ActivityLauncher.openQuickLogin(this);
                break;
            case R.id.register_btn:
                ActivityLauncher.openRegister(this);
                break;
            case R.id.agree_btn_view:
                agreed = !agreed;
                agreeBtnView.setSelected(agreed);
                // The Editable argument is unused, so null just forces a recheck of both buttons.
                afterTextChanged(null);
                break;
            default:
                break;
        }
    }

    private final class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer() {
            // 60,000 ms in total, with a tick every 1,000 ms.
            super(60 * 1000, 1 * 1000);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Example: 42,700 ms left divides to 42, which fills the chong_request_verify format.
            verifyCodeButton.setText(getString(R.string.chong_request_verify,millisUntilFinished / 1000));
        }

        @Override
        public final void onFinish() {
            verifyCodeButton.setText(R.string.request_verify);
            verifyCodeInput.setHideText(R.string.no_request_verify);
            // Clearing the flag lets later afterTextChanged calls enable the button; it is enabled
            // here directly, even if the account field is empty.
            verifyCounting = false;
            verifyCodeButton.setEnabled(true);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: account and password filled but agreed false takes the else branch, so the
        // button stays unclickable with the inactive background.
        if(this.userNumberInput.getContent().length() > 0 && this.passwordInput.getContent().length() > 0 && agreed){
            this.loginButton.setClickable(true);
            this.loginButton.setEnabled(true);
            this.loginButton.setBackgroundResource(R.drawable.login_btn_press);
        }else {
            // Stays enabled in both branches; only clickability and the background drawable
            // change.
            this.loginButton.setEnabled(true);
            this.loginButton.setClickable(false);
            this.loginButton.setBackgroundResource(R.drawable.login_btn_press_no);
        }

        // The code button is usable only outside a countdown and with some account text.
        this.verifyCodeButton.setEnabled(!verifyCounting && userNumberInput.getContent().length() > 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Only a finish without a session counts as a cancel: the pending plus tab flag is reset
        // and a login-cancel event is dispatched.
        if (!UserSession.isLoggedIn()) {
            HomeActivity.pendingPlusTab = false;
            EventDispatcher.dispatchLoginCancel();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!UserSession.isLoggedIn()) {
            // The stored login target is dropped only when the screen closes without a login.
            EventDispatcher.clearLoginTarget();
        }
        if (this.threeLoginView != null) {
            this.threeLoginView.unregisterWxReceiver();
        }
        if (this.verifyTimer != null) {
            // Cancelled so no further ticks write to this screen's views after destruction.
            this.verifyTimer.cancel();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Leaves at once if a session already exists, such as one created while this screen was in
        // the background.
        if(UserSession.isLoggedIn()) {
            this.finish();
        }
        // Hides the clear and show-password buttons of whichever field lacks focus; when neither
        // field is focused, all of them are hidden.
        if (this.userNumberInput.getEditText().isFocused()) {
            this.passwordInput.getBtn_clear().setVisibility(View.GONE);
            this.passwordInput.getBtn_Hide().setVisibility(View.GONE);
        }else {
            this.userNumberInput.getBtn_clear().setVisibility(View.GONE);
        }
        if (this.passwordInput.getEditText().isFocused()) {
            this.userNumberInput.getBtn_clear().setVisibility(View.GONE);
        } else {
            this.passwordInput.getBtn_clear().setVisibility(View.GONE);
            this.passwordInput.getBtn_Hide().setVisibility(View.GONE);
        }

        if (this.passwordInput != null && this.userNumberInput != null) {
            // Focuses the account field when it is empty, otherwise the password field.
            if (this.userNumberInput.getContent().isEmpty()) {
                this.userNumberInput.requestFocus();
            } else {
                this.passwordInput.requestFocus();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back reports RESULT_CANCELED with the launching intent, finishes, and still passes
            // the key on to the default handling.
            setResult(RESULT_CANCELED, getIntent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so the Weibo authorization started from ThreeLoginView gets its result.
        ThreeLoginView.handleActivityResult(requestCode, resultCode,data);
    }

    // Stores the logged-in user and the account, then notifies and leaves the login screen
    static void onLoginSuccess(LoginActivity activity, MYUser user) {
        UserSession.saveUser(user);
        // Saves the field as typed; onCreate and onNewIntent read it back to pre-fill the account.
        GeneralCache.saveLatestLoginAccount(activity.userNumberInput.getContent());
        LoginSuccessReceiver.broadcastLoginSuccess(activity, "Login Success");
        ActivityLauncher.openLoginSuccessDefault(activity);
    }

    static void startVerifyCountDown(LoginActivity activity) {
        // The flag is set before the button is disabled so later text changes keep it disabled;
        // the timer is built on the first call and started again on each later call.
        activity.verifyCounting = true;
        activity.verifyCodeButton.setEnabled(false);
        if (activity.verifyTimer == null) {
            activity.verifyTimer = activity.new VerifyCodeTimer();
        }
        activity.verifyTimer.start();
    }
}
