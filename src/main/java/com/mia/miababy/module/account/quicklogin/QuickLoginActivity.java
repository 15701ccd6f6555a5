/*
 * Shows the phone-plus-SMS-code login screen and drives its two requests: fetching a code and
 * logging in with it. Text watchers on both inputs enable the next button only when both fields
 * have content. They also enable the get-code button when the phone field has content, unless a
 * countdown is running. SendCodeCallback starts the shared ResendCountDownTimer and sets
 * isCounting, while LoginCallback and onDestroy cancel it through resetCodeState. The
 * image-verification dialog calls back through onVerifySuccess to request the code again.
 */
package com.mia.miababy.module.account.quicklogin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.JsonRequestHelper;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.model.CountryCodeGroup;
import com.mia.miababy.module.account.login.ThreeLoginView;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.HashMap;

public class QuickLoginActivity extends com.mia.miababy.module.base.BaseActivity implements TextWatcher,View.OnClickListener, VerifyImageDialog.OnVerifySuccessListener {

	/**
	 * Created by SendCodeCallback on the first successful code request and reused after that.
	 */
	ResendCountDownTimer countDownTimer;
	private TextView countryCodeView;
	MYDeleteEditText phoneInput;
	private Button nextButton;
    TextView getCodeButton;
	private EditText phoneEditText;
	MYDeleteEditText verifyCodeInput;
	/**
	 * Starts as the default group entry and is replaced by the country picker result; its code is
	 * sent with both requests.
	 */
	CountryCodeGroup.CountryCodeInfo countryCode;
	/**
	 * True while a resend countdown runs; it stops afterTextChanged from re-enabling the get-code
	 * button.
	 */
	boolean isCounting;
	private ThreeLoginView threeLoginView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.quick_login_layout);
		this.initTitleBar();

		countryCodeView = (TextView) this.findViewById(R.id.country_code_view);
		this.countryCode = CountryCodeGroup.getDefault();
		this.countryCodeView.setText(this.countryCode.getShowCountryCode());
		this.countryCodeView.setOnClickListener(this);
		this.phoneInput = (MYDeleteEditText) this.findViewById(R.id.user_number);
		this.nextButton = (Button) this.findViewById(R.id.btn_next_step);
		this.getCodeButton = (TextView) this.findViewById(R.id.quick_login_get_message_code_btn);
		this.verifyCodeInput = (MYDeleteEditText) this.findViewById(R.id.quick_login_verify_code);

		this.phoneInput.setHideText(R.string.mobile_text);
		this.phoneInput.setTextWatcher(true, false);
		this.phoneInput.setHideLabeName();
		this.phoneEditText = this.phoneInput.getEditText();
		this.phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
		this.phoneEditText.addTextChangedListener(this);
		String phone = GeneralCache.getLatestLoginAccount();
		// Prefills only an account that is 1 followed by ten digits, e.g. 13812345678; any other
		// cached account is skipped.
		if (!TextUtils.isEmpty(phone) && phone.matches("^1\\d{10}$")) {
			this.phoneEditText.setText(GeneralCache.getLatestLoginAccount());
		}
		// Sets the initial button states for a prefilled number before the user types.
		this.updateGetCodeButton();
		this.updateNextButton();
		this.phoneEditText.setFocusable(true);
		this.phoneEditText.setFocusableInTouchMode(true);
		this.phoneEditText.requestFocus();

		this.verifyCodeInput.setHideText(R.string.no_request_verify);
		this.verifyCodeInput.setTextWatcher(true, false);
		this.verifyCodeInput.setHideLabeName();
		this.verifyCodeInput.getEditText().addTextChangedListener(this);

		this.nextButton.setOnClickListener(this);
        this.getCodeButton.setOnClickListener(this);
		this.findViewById(R.id.account_login).setOnClickListener(this);
		this.findViewById(R.id.register_btn).setOnClickListener(this);
		this.threeLoginView = (ThreeLoginView) findViewById(R.id.three_login_view);
	}

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (mHeader != null) {
            mHeader.setBackgroundColor(Color.WHITE);
            mHeader.setBottomLineVisible(false);
        }
    }

	@Override
	public void afterTextChanged(Editable s) {
		this.updateNextButton();
		this.updateGetCodeButton();
	}

	private void updateNextButton() {
		// Lengths are taken before trimming, so whitespace counts as content here.
		if (this.phoneInput.getContent().length() > 0 && this.verifyCodeInput.getContent().length() > 0) {
			this.nextButton.setClickable(true);
			this.nextButton.setEnabled(true);
			this.nextButton.setBackgroundResource(R.drawable.login_btn_press);
		} else {
			this.nextButton.setClickable(false);
			this.nextButton.setEnabled(false);
			this.nextButton.setBackgroundResource(R.drawable.login_btn_press_no);
		}
	}

	private void updateGetCodeButton() {
		// During a countdown the button stays as SendCodeCallback left it; onFinish clears the
		// flag and calls this again.
		if (this.isCounting) {
			return;
		}
		this.getCodeButton.setClickable(this.phoneInput.getContent().length() > 0);
		this.getCodeButton.setEnabled(this.phoneInput.getContent().length() > 0);
		this.getCodeButton.setEnabled(this.phoneInput.getContent().length() > 0);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.country_code_view:
				ActivityLauncher.openCountryCode(this);
				break;
			case R.id.quick_login_get_message_code_btn:
				this.requestVerifyCode();
				break;
			case R.id.account_login:
				finish();
				break;
			case R.id.btn_next_step:
	         	// Saves the login name before the request is sent, whatever its outcome.
	         	UserNumberPrefs.saveLoginName(this.phoneInput.getContent());
        	    this.showProgressLoading();

				String phone = this.phoneInput.getContent().trim();
				String verifyCode = this.verifyCodeInput.getContent().trim();
				String countryCode = this.countryCode.code;
				LoginCallback callback = new LoginCallback(this);
				// Trimmed values are checked here, while the button state only checks untrimmed
				// lengths.
				if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode)) {
					HashMap<String, Object> map = new HashMap<>();
					map.put("mobile", phone);
					map.put("verify_code", verifyCode);
					map.put("country_code", countryCode);
					JsonRequestHelper.getHost("/account/smsLogin/", UserInfo.class, callback, map);
				}
				break;
			case R.id.register_btn:
				ActivityLauncher.openRegister(this);
				break;
			default:
				break;
		}
	}

	/**
	 * Requests an SMS code for the trimmed phone and current country code; SendCodeCallback hides
	 * the loading indicator and starts the countdown on success.
	 */
	private void requestVerifyCode() {
		String phone = this.phoneInput.getContent().trim();
	    this.showProgressLoading();
		JsonRequestHelper.getLoginVerifyCode(this.countryCode.code, phone, new SendCodeCallback(this));
	}

	@Override
	public final void onVerifySuccess() {
		this.requestVerifyCode();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a running countdown so no further ticks touch this screen's views.
		this.resetCodeState(false);
		if (this.threeLoginView != null) {
			this.threeLoginView.unregisterWxReceiver();
		}
	}

	/**
	 * Always cancels the countdown; with enable true it also restores the get-code label and
	 * re-enables the button, as LoginCallback does for alert 411. isCounting is left unchanged.
	 */
	final void resetCodeState(boolean enable) {
		if (this.countDownTimer != null) {
			this.countDownTimer.cancel();
		}

		if (enable) {
			this.getCodeButton.setText(R.string.request_verify);
			this.getCodeButton.setClickable(true);
			this.getCodeButton.setEnabled(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the third-party login view before the country picker result is
		// checked.
		ThreeLoginView.handleActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 10032 replaces the country code; the label is updated
		// only when the returned extra is non-null.
		if (resultCode == RESULT_OK && requestCode == 10032) {
			this.countryCode = (CountryCodeGroup.CountryCodeInfo) data.getSerializableExtra("countryCode");
			if (this.countryCode != null) {
				this.countryCodeView.setText(this.countryCode.getShowCountryCode());
			}
		}
	}

	/**
	 * Counts down 60 seconds, ticking once a second, while the get-code button stays disabled.
	 */
	class ResendCountDownTimer extends CountDownTimer {
		public ResendCountDownTimer() {
			super(1000 * 60, 1000);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			// Shows whole seconds left, truncated: 59500 ms remaining displays 59.
			QuickLoginActivity.this.getCodeButton.setText(getString(R.string.chong_request_verify, millisUntilFinished / 1000));
		}

		@Override
		public final void onFinish() {
			QuickLoginActivity.this.getCodeButton.setText(R.string.request_verify);
			QuickLoginActivity.this.verifyCodeInput.setHideText(R.string.no_request_verify);
			QuickLoginActivity.this.getCodeButton.setEnabled(true);
			QuickLoginActivity.this.isCounting = false;
			// Recomputes the enabled state from the phone field, so an emptied phone field leaves
			// the button disabled.
			QuickLoginActivity.this.updateGetCodeButton();
		}
	}
}
