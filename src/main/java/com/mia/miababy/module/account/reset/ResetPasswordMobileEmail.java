/*
 * Final reset step, with two modes chosen by the "EmailNum" extra. With an email, the code and
 * password fields are hidden and the masked address is shown. The next button then opens the mail
 * site for the ResetMethods email and marks the screen, so that onStart sends the user to login.
 * Without an email, the user enters the SMS code and a new password; these are posted, with the
 * password encoded, to the submit endpoint and handled by ResetPasswordCallback. A new code can be
 * requested through SendCodeCallback. A one-second Timer drives CountdownTask from creation until
 * onDestroy cancels it.
 */
package com.mia.miababy.module.account.reset;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.ResetMethods;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.CryptoUtils;

import java.util.HashMap;
import java.util.Timer;

public class ResetPasswordMobileEmail extends BaseActivity implements TextWatcher, View.OnClickListener {

    int countdownSeconds = 60;
    private MYDeleteEditText verifyCodeInput;
    EditText verifyCodeEdit;
    Timer countdownTimer;
    TextView countdownText;
    LinearLayout timeCountdownLayout;
    TextView newVerifyText;
    private Button nextButton;
    private View resetNewPwdLayout;
    private MYDeleteEditText newPasswordInput;
    private View registerLayout;
    private LinearLayout countdownLayout;
    TextView emailResetText;
    /**
     * True when the "EmailNum" extra is not empty; it selects the email mode in onCreate, onClick,
     * onResume and onKeyDown.
     */
    private boolean isEmailReset;
    private String email;
    private ResetMethods resetMethods;
    /**
     * Set after the mail site is opened, so that onStart forwards to the login screen when the
     * user returns.
     */
    private boolean redirectToLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_verifycode);
        this.email = getIntent().getStringExtra("EmailNum");
        this.isEmailReset = !TextUtils.isEmpty(this.email);
        this.resetMethods = (ResetMethods) getIntent().getSerializableExtra("ResetMethods");
        this.verifyCodeInput = (MYDeleteEditText) this.findViewById(R.id.verify_code);
        this.verifyCodeInput.setLabelName(R.string.verifytexts);
        this.verifyCodeInput.setHideText(R.string.verify_text);
        this.verifyCodeInput.setTextWatcher(true, false);
        this.verifyCodeEdit = this.verifyCodeInput.getEditText();
        // A phone-type input gives the dial-pad keyboard for the code.
        this.verifyCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        this.verifyCodeEdit.addTextChangedListener(this);
        this.countdownText = (TextView) this.findViewById(R.id.countdown);
        this.timeCountdownLayout = (LinearLayout) this.findViewById(R.id.time_countdown);
        this.newVerifyText = (TextView) this.findViewById(R.id.new_verify);
        // Starts disabled, and onClick disables it again on each tap before requesting a new code.
        this.newVerifyText.setEnabled(false);
        this.newVerifyText.setOnClickListener(this);
        this.nextButton = (Button) this.findViewById(R.id.btn_reg_next);
        // Stays disabled until afterTextChanged sees both a code and a password, or until email
        // mode enables it below.
        this.nextButton.setEnabled(false);
        this.nextButton.setOnClickListener(this);
        this.resetNewPwdLayout = this.findViewById(R.id.resetNewPwd);
        // Shown by default and hidden again below in email mode.
        this.resetNewPwdLayout.setVisibility(View.VISIBLE);
        this.newPasswordInput = (MYDeleteEditText) this.findViewById(R.id.newpassword);
        this.newPasswordInput = (MYDeleteEditText) this.findViewById(R.id.newpassword);
        this.newPasswordInput.setLabelName(R.string.newpwd);
        this.newPasswordInput.setHideText(R.string.pwdhint);
        this.newPasswordInput.setTextWatcher(true, true);
        this.newPasswordInput.setHideImage(R.drawable.pwd_show_icon);
        // Both inputs share this activity as watcher, so a change to either one re-evaluates the
        // button.
        this.newPasswordInput.getEditText().addTextChangedListener(this);
        this.emailResetText = (TextView) this.findViewById(R.id.emailReset);
        this.registerLayout = this.findViewById(R.id.ll_register);
        this.countdownLayout = (LinearLayout) this.findViewById(R.id.ll_countdown);

        if (this.isEmailReset) {
            this.registerLayout.setVisibility(View.GONE);
            this.countdownLayout.setVisibility(View.GONE);
            this.resetNewPwdLayout.setVisibility(View.GONE);
            this.emailResetText.setVisibility(View.VISIBLE);
            this.nextButton.setText(R.string.goreset);
            String[] items = this.email.split("@");
            this.emailResetText.setText(this.getString(R.string.email_reset_content, items[0].replaceAll(items[0], "******@") + items[1]));
            this.nextButton.setClickable(true);
            this.nextButton.setEnabled(true);
            this.nextButton.setBackgroundResource(R.drawable.login_btn_press);
        }
        this.initTitleBar();
        // The countdown starts in both modes.
        this.startCountdown();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(this.getString(R.string.reset_pwd));
        this.mHeader.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.header_left_btn:
                // Email mode just closes; mobile mode asks first through the relogin dialog.
                if (this.isEmailReset)
                    this.finish();
                else
                    RegisterDialogs.showReloginDialog(this);
                break;
            case R.id.new_verify:
                this.newVerifyText.setEnabled(false);
                // Needs the ResetMethods extra; the new code goes to the mobile on file.
                String mobile = this.resetMethods.mobile;
                this.showProgressLoading(this.getString(R.string.loading_phone_check));
                UserApi.sendResetPasswordVerifyCode(mobile, new SendCodeCallback(this));
                break;
            case R.id.btn_reg_next:
                if (this.isEmailReset) {
                    String[] items = this.resetMethods.email.split("@");
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse("http://mail." + items[1]);
                        intent.setData(uri);
                        this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set even if the page could not be opened.
                    this.redirectToLogin = true;
                } else {
                    this.showProgressLoading(this.getString(R.string.loading_phone_check));
                    mobile = this.resetMethods.mobile;
                    String code = this.verifyCodeInput.getContent();
                    String password = this.newPasswordInput.getContent();
                    HashMap<String, Object> params = new HashMap<>();
                    // A null mobile leaves out "name", while code and password are always sent.
                    if (mobile != null) {
                        params.put("name", mobile);
                    }
                    params.put("code", code);
                    // The password is sent in the form CryptoUtils.encodeWithPrefix produces.
                    params.put("password", CryptoUtils.encodeWithPrefix(password));
                    UserApi.getHost("/account/submitResetPassword", BaseDTO.class, new ResetPasswordCallback(this), params);
                }

                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.redirectToLogin) {
            // The own intent is reused with the login class and keeps its extras; setFlags
            // replaces any flags it had with CLEAR_TOP.
            Intent intent = this.getIntent();
            intent.setClass(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    final void startCountdown() {
        this.countdownTimer = new Timer();
        CountdownTask countdownTask = new CountdownTask(this);
        // First runs after one second and then every second, on the Timer's own background thread
        // rather than the UI thread.
        this.countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.isEmailReset) {
            // Each resume posts a keyboard runnable after 200 ms; which one is posted depends on
            // isEmailReset.
            new Handler().postDelayed(new ShowMobileKeyboardRunnable(this), 200);
        } else {
            new Handler().postDelayed(new ShowEmailKeyboardRunnable(this), 200);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further countdown runs. The timer is created in onCreate, so it exists here.
        this.countdownTimer.cancel();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only emptiness is checked here. Example: the code "1234" with an empty password disables
        // the button, and typing one password character enables it.
        if (this.verifyCodeInput.getContent().length() > 0 && this.newPasswordInput.getContent().length() > 0) {
            this.nextButton.setClickable(true);
            this.nextButton.setEnabled(true);
            this.nextButton.setBackgroundResource(R.drawable.login_btn_press);
        } else {
            this.nextButton.setClickable(false);
            this.nextButton.setEnabled(false);
            this.nextButton.setBackgroundResource(R.drawable.login_btn_press_no);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In mobile mode, back shows the relogin dialog and is consumed; in email mode, normal
        // back handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && !this.isEmailReset) {
            RegisterDialogs.showReloginDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
