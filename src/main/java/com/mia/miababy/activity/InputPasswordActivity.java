/*
 * Registration step that takes the mobile number and verify code from the launching intent,
 * collects a password of 6 to 14 characters and registers the account. onCreate seeds a
 * ReqRegister with the number and code, and afterTextChanged restyles the next button as the
 * length changes. onClick rechecks the length, adds the password and posts a JSON body through
 * UserApi with a RegisterCallback. handleRegisterError is the hook for server error codes, and
 * back and the header's left button both go through DatePickerHelper.exitPasswordInput.
 */
package com.mia.miababy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.model.ReqRegister;
import com.mia.miababy.network.JsonRequest;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.util.DatePickerHelper;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.util.PasswordEncoder;
import com.mia.miababy.utils.ToastUtil;

import java.util.HashMap;

public class InputPasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener{

    private MYDeleteEditText passwordInput;
    private EditText editText;
    Button nextButton;

    private String verifyCode;
    private ReqRegister request;

    // Called by the register callback with the error code sent by the server.
    static void handleRegisterError(InputPasswordActivity activity, int code) {
        // Only code 424 leads anywhere, by calling DatePickerHelper.startLogin; any other code
        // does nothing here.
        if (code == 424) {
            DatePickerHelper.startLogin(activity, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the soft keyboard together with the screen so the password can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_input_password);
        passwordInput = (MYDeleteEditText)findViewById(R.id.input_password);
        passwordInput.setLabelName(R.string.input_password_number);
        passwordInput.setHideText(R.string.password_length);
        passwordInput.setTextWatcher(true, true);
        passwordInput.setShowBtnHide();
        editText = passwordInput.getEditText();
        editText.addTextChangedListener(this);

        nextButton = (Button)findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        // The number comes from the "mobileNub" extra and the code from "verifyCode"; both are
        // copied into the request before any password is typed.
        mobileNumber = this.getIntent().getStringExtra("mobileNub");
        verifyCode = this.getIntent().getStringExtra("verifyCode");
        request = new ReqRegister();
        request.setMobile(mobileNumber);
        request.setVerify_code(verifyCode);
        initHeader();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs exitPasswordInput, and the key event is still handed to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DatePickerHelper.exitPasswordInput(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    String mobileNumber;

    @Override
    public final void initHeader() {
        super.initHeader();
        header.getTitleTextView().setText(getString(R.string.input_verify_number));
        header.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
    }

    @SuppressLint("NewApi")
    @Override
    public void afterTextChanged(Editable editable) {
        // A length from 6 to 14 enables the button. Outside that range only the background
        // changes, so a button enabled earlier stays tappable and onClick's own length check
        // handles the tap.
        if(passwordInput.getContent().length() >= 6 && passwordInput.getContent().length() <= 14) {
            nextButton.setClickable(true);
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.order_button_selector);
        }else{
            nextButton.setBackgroundResource(R.drawable.bt_lrc_unclick);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                DatePickerHelper.exitPasswordInput(this);
                break;
            case R.id.next_button:
                // This recheck covers a button still enabled after the text left the 6 to 14
                // range; such taps get a toast and send nothing.
                if(passwordInput.getContent().length() < 6 || passwordInput.getContent().length() > 14) {
                    ToastUtil.show(2131100673);
                }
                if(passwordInput.getContent().length() >= 6 && passwordInput.getContent().length() <= 14) {
                    request.setPassword(passwordInput.getContent());

                    final ReqRegister request = this.request;

                    // Blocks further taps on next, so one tap sends one request.
                    nextButton.setClickable(false);
                    showProgress(getResources().getString(R.string.signing));
                    UserApi userApi= new UserApi();
                    ApiCallback callback = new RegisterCallback(this);
                    // The request is typed to UserInfo, and its success and error listeners come
                    // from the RegisterCallback built for this activity.
                    JsonRequest mRequest = new JsonRequest<UserInfo>("https://api.shop.example/account/register/", UserInfo.class ,
                            callback.getListener(), callback.getErrorListener());
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("mobile",request.getMobile());
                    // Only the password passes through PasswordEncoder.encode; the mobile number
                    // and verify code are sent as stored.
                    hashMap.put("password", PasswordEncoder.encode(request.getPassword()));
                    hashMap.put("verify_code", request.getVerify_code());

                    Gson gson = GsonUtil.getGson();
                    // The shared Gson instance serializes the map into the JSON request body
                    // before the request is queued.
                    String jsonRequest = gson.toJson(hashMap);
                    mRequest.setRequestBody(jsonRequest);
                    userApi.addRequest(mRequest);

                }
                break;
        }
    }
}
