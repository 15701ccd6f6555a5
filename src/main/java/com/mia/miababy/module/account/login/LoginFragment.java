/*
 * Fragment form of the password login screen on the same layout. initView binds views and
 * listeners, lazyLoad pre-fills the saved account, and onClick sends code and login requests
 * through UserApi. afterTextChanged makes the login button clickable when both fields are
 * non-empty; there is no agreement check here. The host must be a BaseActivity, because progress
 * loading is shown by casting to it. Static onLoginSuccess and startVerifyCountDown apply a login
 * result or start the 60-second resend countdown on a given fragment.
 */
package com.mia.miababy.module.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.module.developer.DeveloperEntryTouchListener;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.KeyboardUtils;

/**
 * 登录Fragment
 *
 */
public class LoginFragment extends BaseFragment implements TextWatcher,View.OnClickListener {
    private LinearLayout llLoginFragment;
    MYDeleteEditText accountInput;
    TextView verifyCodeButton;
    Button loginButton;
    EditText passwordEditText;
    MYDeleteEditText passwordInput;
    private EditText accountEditText;
    MYDeleteEditText verifyCodeInput;
    View verifyCodeLine;
    private TextView forgotPasswordView;
    private TextView quickLoginView;
    private TextView registerView;
    /**
     * Captured in initView and cast to BaseActivity for progress loading, so a host of any other
     * type fails with ClassCastException.
     */
    Activity hostActivity;

    VerifyCodeTimer verifyTimer;
    boolean verifyCounting;

    /**
     * Read once in onCreate from the latest saved login account.
     */
    private String savedAccount;
    private String currentAccount;
    private ThreeLoginView threeLoginView;
    /**
     * Set in onCreate and cleared on the first onResume; lazyLoad fills the account only while it
     * is set.
     */
    private boolean autoFillPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedAccount = GeneralCache.getLatestLoginAccount();
        this.autoFillPending = true;
    }

    @Override
    public final void lazyLoad() {
        // Fills only while autoFillPending is set and currentAccount is empty; the append fires
        // afterTextChanged through the watcher added in initView.
        if (this.autoFillPending && TextUtils.isEmpty(this.currentAccount)) {
            accountEditText.append(this.savedAccount);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView(View rootView) {
        hostActivity = this.getActivity();
        this.llLoginFragment = (LinearLayout) rootView.findViewById(R.id.ll_login_fragment);
        this.llLoginFragment.setOnClickListener(this);
        this.accountInput = (MYDeleteEditText) rootView.findViewById(R.id.user_number);
        this.accountInput.setHideText(R.string.mobile);
        this.accountInput.setTextWatcher(true,false);
        this.accountInput.setAutoComplete(true);
        this.accountInput.setHideLabeName();
        this.accountEditText = this.accountInput.getEditText();
        // Both text fields share this fragment as watcher, so any edit rechecks both buttons.
        this.accountEditText.addTextChangedListener(this);
        this.verifyCodeButton = (TextView) rootView.findViewById(R.id.account_login_get_verify_code);
        this.verifyCodeButton.setOnClickListener(this);

        this.passwordInput = (MYDeleteEditText) rootView.findViewById(R.id.password);
        this.passwordInput.setHideText(R.string.input_password);
        this.passwordInput.setTextWatcher(true,true);
        this.passwordInput.setHideLabeName();
        this.passwordEditText = this.passwordInput.getEditText();
        // Password variation masks the typed characters.
        this.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.passwordEditText.addTextChangedListener(this);

        this.verifyCodeInput = (MYDeleteEditText) rootView.findViewById(R.id.input_login_verify_code);
        this.verifyCodeLine = rootView.findViewById(R.id.input_login_verify_code_line);
        this.verifyCodeInput.setHideLabeName();
        this.verifyCodeInput.setHideText(R.string.no_request_verify);
        this.verifyCodeInput.setTextWatcher(true,false);

        this.forgotPasswordView = (TextView) rootView.findViewById(R.id.wjpwd);
        this.forgotPasswordView.setOnClickListener(this);
        this.loginButton = (Button) rootView.findViewById(R.id.btn_login);
        this.loginButton.setOnClickListener(this);
        this.quickLoginView = (TextView) rootView.findViewById(R.id.quick_login);
        this.quickLoginView.setOnClickListener(this);
        this.registerView = (TextView) rootView.findViewById(R.id.register_btn);
        this.registerView.setOnClickListener(this);
        this.threeLoginView = (ThreeLoginView) rootView.findViewById(R.id.three_login_view);

        rootView.findViewById(R.id.account_login_developer).setOnTouchListener(new DeveloperEntryTouchListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_login_fragment:
                KeyboardUtils.hideKeyboard(this.getActivity(), v);
                break;
            case R.id.account_login_get_verify_code:
                // Trimmed, so input of only spaces counts as empty and shows the toast with no
                // request sent.
                String phone = accountInput.getContent().trim();
                if (phone.length() == 0) {
                    AppUtils.showToast(R.string.mobile_format_error_empty);
                    return;
                } else {
                    ((BaseActivity)hostActivity).showProgressLoading();
                    UserApi.sendVerifyCodeToMobile(phone, new FragmentVerifyCodeCallback(LoginFragment.this));
                }
                break;
            case R.id.wjpwd:
                ActivityLauncher.openResetPassword(this.getActivity());
                break;
            case R.id.btn_login:
                // Both values are sent as typed, without trimming; each empty check returns early
                // after its toast.
                String accountEditTextStr = this.accountInput.getContent();
                String passwordEditTextStr = this.passwordInput.getContent();
                if(accountEditTextStr.length() <= 0){
                    AppUtils.showToast(R.string.username_no_empoty_tip);
                    return;
                }else if(passwordEditTextStr.length() <= 0){
                    AppUtils.showToast(R.string.password_no_empoty_tip);
                    return;
                }

                // Saved before the request, so the name is kept whether or not the login succeeds.
                UserNumberPrefs.saveLoginName(accountEditTextStr);
                ((BaseActivity)this.hostActivity).showProgressLoading(this.getString(R.string.loading_login));
                // Unlike the activity, the login button stays clickable while this request runs;
                // the code is sent as typed, empty when none was entered.
                UserApi.login(accountEditTextStr, passwordEditTextStr, verifyCodeInput.getContent(), new LoginFragmentCallback(LoginFragment.this));
                break;
            case R.id.quick_login:
                ActivityLauncher.openQuickLogin(getActivity());
                break;
            case R.id.register_btn:
                ActivityLauncher.openRegister(this.getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so the Weibo authorization started from ThreeLoginView gets its result.
        ThreeLoginView.handleActivityResult(requestCode, resultCode,data);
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
            // Clearing the flag lets later text changes enable the button; it is enabled here
            // directly, even with an empty account field.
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
        // Only clickability and background change here; the enabled state is left as it is.
        if(this.accountInput.getContent().length() > 0 && this.passwordInput.getContent().length() > 0){
            this.loginButton.setClickable(true);
            this.loginButton.setBackgroundResource(R.drawable.login_btn_press);
        }else {
            this.loginButton.setClickable(false);
            this.loginButton.setBackgroundResource(R.drawable.login_btn_press_no);
        }

        // The code button is usable only outside a countdown and with some account text.
        this.verifyCodeButton.setEnabled(!verifyCounting && this.accountInput.getContent().length() > 0);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Both clear buttons start hidden; onResume then hides them based on focus.
        this.accountInput.getBtn_clear().setVisibility(View.GONE);
        this.passwordInput.getBtn_clear().setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.threeLoginView != null) {
            this.threeLoginView.unregisterWxReceiver();
        }
        if (this.verifyTimer != null) {
            // Cancelled so no further ticks write to this fragment's views after destruction.
            this.verifyTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.autoFillPending) {
            // The flag only goes from true to false here, so once it has been cleared, later
            // resumes leave it false.
            this.autoFillPending = !this.autoFillPending;
        }
        // Hides the clear button of whichever field lacks focus; when neither field is focused,
        // both are hidden.
        if (this.accountEditText.isFocused()) {
            this.passwordInput.getBtn_clear().setVisibility(View.GONE);
        }else {
            this.accountInput.getBtn_clear().setVisibility(View.GONE);
        }
        if (this.passwordEditText.isFocused()) {
            this.accountInput.getBtn_clear().setVisibility(View.GONE);
        } else {
            this.passwordInput.getBtn_clear().setVisibility(View.GONE);
        }
        // Handler with no arguments binds to the current thread's looper, so FocusInputRunnable
        // runs on the main thread 200 ms after each resume.
        Handler handler = new Handler();
        Runnable runnable = new FocusInputRunnable(this);
        handler.postDelayed(runnable, 200);
    }

    // Stores the logged-in user and the account, then notifies and leaves the login screen
    static void onLoginSuccess(LoginFragment fragment, MYUser user) {
        UserSession.saveUser(user);
        // Saves the field as typed; the next onCreate reads it back into savedAccount.
        GeneralCache.saveLatestLoginAccount(fragment.accountInput.getContent());
        // Both calls use getActivity(), so the fragment must still be attached when this runs.
        LoginSuccessReceiver.broadcastLoginSuccess(fragment.getActivity(), "Login Success");
        ActivityLauncher.openLoginSuccessDefault(fragment.getActivity());
    }

    static void startVerifyCountDown(LoginFragment fragment) {
        // The flag is set before the button is disabled so later text changes keep it disabled;
        // the timer is built on the first call and started again on each later call.
        fragment.verifyCounting = true;
        fragment.verifyCodeButton.setEnabled(false);
        if (fragment.verifyTimer == null) {
            fragment.verifyTimer = fragment.new VerifyCodeTimer();
        }
        fragment.verifyTimer.start();
    }
}
