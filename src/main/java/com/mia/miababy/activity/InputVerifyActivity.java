/*
 * Verification step of sign-up in which the user types a 4 character code sent to the mobile
 * number from the "moblieNub" extra. A 60 second countdown gates the resend link. recordChannel
 * starts a Timer whose CountdownTask lowers countdownSeconds each second on the timer thread and
 * posts the new value to countdownText on the UI thread; at zero it cancels the timer and enables
 * resend. Resend resets the count, restarts the timer and asks UserApi to send a new code, while
 * next checks the typed code through UserApi.checkVerifyCode. Back and the header's left button
 * show a notice dialog instead of leaving.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class InputVerifyActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    MYDeleteEditText codeInput;
    private EditText editText;
    Button nextButton;
    String mobileNumber;
    TextView countdownText, resendButton;
    Timer timer;
    int countdownSeconds = 60;
    private LinearLayout contentLayout;
    LinearLayout resendLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The no-title feature must be requested before the content view is set, so this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_input_verify);

        mobileNumber = this.getIntent().getStringExtra("moblieNub");
        codeInput = (MYDeleteEditText) findViewById(R.id.code_input);
        codeInput.setLabelName(R.string.sent_to);
        codeInput.setHideText(R.string.sent_code);
        codeInput.setTextWatcher(true, false);
        editText = codeInput.getEditText();
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.addTextChangedListener(this);

        countdownText = (TextView) findViewById(R.id.countdown_text);

        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        resendLayout = (LinearLayout) findViewById(R.id.resend_layout);

        resendButton = (TextView) findViewById(R.id.resend_button);
        // Resend stays disabled until the countdown reaches zero.
        resendButton.setEnabled(false);
        resendButton.setOnClickListener(this);

        nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);

        initTitleBar();
        // Starts the first 60 second countdown as soon as the screen opens.
        recordChannel();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the screen is destroyed; onCreate always creates the timer, so
        // it is set by now.
        timer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RegisterDialogs.showNoticeDialog(this);
            // Returning true consumes back, so the screen stays open behind the notice dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void recordChannel() {

        // Each call makes a new Timer. The first tick fires after one second and then once a
        // second, so 60 ticks bring the count from 60 to 0.
        timer = new Timer();
        CountdownTask task = new CountdownTask();
        timer.schedule(task, 1000, 1000);

    }

    // Called by the verify code callbacks with the error code sent by the server.
    static void handleVerifyError(InputVerifyActivity activity, int code) {
        // Code 424 calls showPhoneInUseDialog and 425 calls showOutFiveDialog; other codes are
        // ignored.
        if (code == 424) {
            RegisterDialogs.showPhoneInUseDialog(activity, null, null);
        } else if (code == 425) {
            RegisterDialogs.showOutFiveDialog(activity);
        }
    }

    @Override
    public final void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(getString(R.string.verify_mobile_number));
        mHeader.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only exactly 4 characters enable next. Other lengths only change the background, and
        // onClick rechecks the length.
        if (codeInput.getContent().length() == 4) {
            nextButton.setClickable(true);
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.order_button_selector);
        } else {
            nextButton.setBackgroundResource(R.drawable.bt_lrc_unclick);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                RegisterDialogs.showNoticeDialog(this);
                break;
            case R.id.resend_button: {
                // Resend is only enabled after the count hit zero and the old timer cancelled
                // itself, so restarting the countdown here leaves a single timer running.
                resendLayout.setVisibility(View.VISIBLE);
                countdownText.setText("60");
                resendButton.setTextColor(getResources().getColor(R.color.login_prompt));
                countdownSeconds = 60;
                recordChannel();
                resendButton.setEnabled(false);
                String moblieNumber = mobileNumber;
                showProgressLoading();
                UserApi.sendVerifyCodeToMobile(moblieNumber, new SendVerifyCodeCallback(this));
                break;

            }
            case R.id.next_button:
                // Blank input gets its own message before the length check, e.g. four spaces would
                // pass the length test but are caught here.
                if (codeInput.getContent().trim().length() == 0) {
                    ToastUtil.show(R.string.input_verify_number_msg);
                    return;
                }
                if (codeInput.getContent().length() != 4) {
                    ToastUtil.show(R.string.code_length);
                    return;
                }
                // Blocks more taps on next, so one tap sends one check request.
                nextButton.setClickable(false);
                final String code;
                showProgressLoading();
                String moblieNumber = mobileNumber;
                code = codeInput.getContent();
                UserApi.checkVerifyCode(moblieNumber, code, new CheckVerifyCodeCallback(this));


                break;


        }
    }

    class CountdownTask extends TimerTask {

        @Override
        public void run() {
            // The count is lowered on the timer thread, while the text update and the zero check
            // run on the UI thread through post.
            countdownSeconds = countdownSeconds - 1;
            countdownText.post(new Runnable() {
                @Override
                public void run() {
                    countdownText.setText(countdownSeconds + "");
                    // At zero the timer is cancelled, and resend is enabled and turned pink.
                    if(countdownSeconds <= 0){
                        timer.cancel();
                        resendButton.setEnabled(true);
                        resendButton.setTextColor(getResources().getColor(R.color.pink));
                    }
                }
            });

        }
    }
}
