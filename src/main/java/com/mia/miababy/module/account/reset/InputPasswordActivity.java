/*
 * Collects the password that completes a mobile registration. The phone number, country code,
 * verification code and type arrive as intent extras and are packed into a ReqRegister, and the
 * typed password is added before UserApi.register is called. The next button is styled active only
 * for lengths 8 to 14, and the length is checked again on tap. RegisterCallback receives the
 * result and makes the button that the tap disabled clickable again.
 */
package com.mia.miababy.module.account.reset;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.model.ReqRegister;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.AppUtils;

/**
 * 设置密码
 */
public class InputPasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private MYDeleteEditText passwordInput; // 密码
    private EditText passwordEditText;
    Button nextButton; // 完成
    /**
     * Built once in onCreate and shared with RegisterCallback, which reads its country code for
     * the phone-in-use dialog.
     */
    ReqRegister registerRequest; // 注册信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 键盘默认显示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_input_pwd);

        this.passwordInput = (MYDeleteEditText) this.findViewById(R.id.password);
        this.passwordInput.setLabelName(R.string.pwd);
        this.passwordInput.setHideText(R.string.password_text);
        this.passwordInput.setTextWatcher(true, true);
        this.passwordInput.setShowBtnHide();
        this.passwordEditText = this.passwordInput.getEditText();
        this.passwordEditText.addTextChangedListener(this);
        this.nextButton = (Button) this.findViewById(R.id.btn_reg_next);
        this.nextButton.setOnClickListener(this);

        Intent intent = this.getIntent();
        String countryCode = intent.getStringExtra("countryCode");
        String mobileNub = intent.getStringExtra("mobileNub");
        String verifyCode = intent.getStringExtra("verifyCode");
        // A missing type falls back to 0.
        int type= intent.getIntExtra("type", 0);
        this.registerRequest = new ReqRegister();
        this.registerRequest.setMobile(mobileNub);
        this.registerRequest.setVerify_code(verifyCode);
        this.registerRequest.setType(type);
        this.registerRequest.country_code = countryCode;
        this.initTitleBar();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(getString(R.string.setpwd));
        // The left header button goes through onClick, which shows the notice dialog instead of
        // finishing.
        this.mHeader.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Lengths outside 8 to 14 only switch the background; clickable and enabled are left as
        // they were. A button enabled by an earlier valid length therefore stays tappable, and
        // onClick repeats the check. Example: 8 characters activates the button, and deleting one
        // greys it again.
        if (passwordInput.getContent().length() < 8 || passwordInput.getContent().length() > 14)
        {
            this.nextButton.setBackgroundResource(R.drawable.login_btn_no_press);
        }else{
            this.nextButton.setClickable(true);
            this.nextButton.setEnabled(true);
            this.nextButton.setBackgroundResource(R.drawable.login_next_btn);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.header_left_btn:
                RegisterDialogs.showNoticeDialog(this);
                break;
            case R.id.btn_reg_next:
                // 7 or 15 characters give the length toast; 8 to 14 characters submit.
                if (passwordInput.getContent().length() < 8 || passwordInput.getContent().length() > 14)
                    AppUtils.showToast(R.string.password_length_tip_e);
                if (passwordInput.getContent().length() >= 8 && passwordInput.getContent().length() <= 14) {
                    ReqRegister reqRegister = this.registerRequest;
                    reqRegister.setPassword(passwordInput.getContent());
                    // Blocks repeat taps while the request runs; RegisterCallback.onStart makes
                    // the button clickable again.
                    this.nextButton.setClickable(false);
                    this.showProgressLoading(this.getResources().getString(R.string.registering));
                    UserApi.register(reqRegister, new RegisterCallback(this, reqRegister));
                }
                break;
        }
    }

    /**
     * Back shows the notice dialog and consumes the event, so the default back handling does
     * not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RegisterDialogs.showNoticeDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
