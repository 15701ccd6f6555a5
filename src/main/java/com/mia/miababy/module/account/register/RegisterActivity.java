/*
 * Registers a new account with a phone number, an SMS verification code and a password, using a
 * selectable country code. onCreate records where the user came from in the static
 * LoginActivity.loginFrom and sets up the three inputs and the agreement text. Every input change
 * runs through afterTextChanged, which gates the register and send-code buttons. Sending a code
 * and registering go through UserApi, and the static helpers handleErrorCode, focusVerifyCodeInput
 * and startVerifyCountdown take the activity as a parameter so they can update its fields from
 * outside the instance. The country picker's result arrives in onActivityResult, and the countdown
 * timer is cancelled in onDestroy.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.Context;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.CountryCodeGroup;
import com.mia.miababy.model.ReqRegister;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

public class RegisterActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
	TextView countryCodeView;
	MYDeleteEditText phoneInput;
	Button registerButton;
	TextView sendVerifyCodeButton;
	MYDeleteEditText verifyCodeInput;
	private MYDeleteEditText passwordInput;
	private TextView serviceTextView;
	View agreeButtonView;
	/**
	 * Whether the agreement toggle is on; registering is enabled only when this is true and all
	 * three inputs are non-empty.
	 */
	boolean agreed;
	private ReqRegister registerRequest;

	/**
	 * Created lazily by startVerifyCountdown and reused for every later countdown.
	 */
	RegisterActivity.VerifyCodeTimer verifyTimer;
	/**
	 * True while a countdown runs; during that time afterTextChanged leaves the send-code button
	 * alone, so typing cannot re-enable it.
	 */
	boolean verifyCodeSending;
	CountryCodeGroup.CountryCodeInfo selectedCountry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fragment_register);
		Uri uri = this.getIntent().getData();
		// A "source" query parameter on the launching URI takes precedence over the "loginFrom"
		// extra, and any unrecognised non-empty value falls back to normal.
		String from = uri != null ? uri.getQueryParameter("source") : null;
		if (!TextUtils.isEmpty(from)) {
			if (UserApi.RequestLoginFrom.newer.toString().equals(from)) {
				LoginActivity.loginFrom = UserApi.RequestLoginFrom.newer;
			} else if (UserApi.RequestLoginFrom.checkout.toString().equals(from)) {
				LoginActivity.loginFrom = UserApi.RequestLoginFrom.checkout;
			} else {
				LoginActivity.loginFrom = UserApi.RequestLoginFrom.normal;
			}
		} else {
			// Without a source the value comes from the intent extra, and it stays null if no
			// extra was passed.
			LoginActivity.loginFrom = (UserApi.RequestLoginFrom) this.getIntent().getSerializableExtra("loginFrom");
		}
		this.countryCodeView = this.findViewById(R.id.country_code_view);
		this.phoneInput = this.findViewById(R.id.reg_number);
		this.sendVerifyCodeButton = this.findViewById(R.id.send_verify_code_btn);
		this.verifyCodeInput = this.findViewById(R.id.verify_code_editText);
		this.passwordInput = this.findViewById(R.id.password_editText);
		this.serviceTextView = this.findViewById(R.id.fuwu_text);
		this.registerButton = this.findViewById(R.id.register_btn);
		this.agreeButtonView = this.findViewById(R.id.agree_btn_view);
		this.findViewById(R.id.register_fragment).setOnClickListener(this);
		// The new-user tip image depends on loginFrom, so it has to be set after the branch above.
		this.findViewById(R.id.account_new_user_tip_image).setVisibility(LoginActivity.loginFrom == UserApi.RequestLoginFrom.newer ? View.VISIBLE : View.GONE);

		selectedCountry = CountryCodeGroup.getDefault();
		this.countryCodeView.setText(selectedCountry.getShowCountryCode());
		this.phoneInput.setHideLabeName();
		this.phoneInput.setHideText(R.string.mobile_text);
		EditText editText = this.phoneInput.getEditText();
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
		editText.addTextChangedListener(this);
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		this.verifyCodeInput.setHideLabeName();
		this.verifyCodeInput.setHideText(R.string.login_input_verifycode);
		EditText verifyEditText = this.verifyCodeInput.getEditText();
		verifyEditText.setInputType(InputType.TYPE_CLASS_PHONE);
		verifyEditText.addTextChangedListener(this);
		this.passwordInput.setHideLabeName();
		this.passwordInput.setHideText(R.string.password_text);
		this.passwordInput.setShowBtnHide();
		this.passwordInput.getEditText().addTextChangedListener(this);
		this.passwordInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		this.registerRequest = new ReqRegister();
		this.agreeButtonView.setOnClickListener(this);
		CharSequence agreeText = this.getString(R.string.fuwutext);
		SpannableString string = new SpannableString(agreeText);
		AgreementToggleSpan agreementToggleSpan = new AgreementToggleSpan(this);
		// Span ranges are fixed character offsets into the fuwutext resource (0–9, 9–17 and 18–25,
		// end exclusive) and must be updated whenever that text changes; character 17 belongs to
		// no span.
		string.setSpan(agreementToggleSpan, 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ServiceTermsSpan termsSpan = new ServiceTermsSpan(this);
		string.setSpan(termsSpan, 9, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		PrivacyPolicySpan policySpan = new PrivacyPolicySpan(this);
		string.setSpan(policySpan, 18, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.serviceTextView.setText(string);
		// LinkMovementMethod is what passes taps on clickable spans in a TextView to those spans.
		this.serviceTextView.setMovementMethod(LinkMovementMethod.getInstance());
		this.initTitleBar();
		this.countryCodeView.setOnClickListener(this);
		this.sendVerifyCodeButton.setOnClickListener(this);
		this.registerButton.setOnClickListener(this);
		this.phoneInput.setTextWatcher(true, false);
		this.verifyCodeInput.setTextWatcher(true, false);
		this.passwordInput.setTextWatcher(true, true);
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		this.mHeader.setBottomLineVisible(false);
		this.mHeader.setBackgroundColor(Color.WHITE);
		this.mHeader.getLeftButton().setOnClickListener(new NoticeClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from updating the views of a destroyed activity.
		if (this.verifyTimer != null) {
			this.verifyTimer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// A tap on the background hides the soft keyboard.
			case R.id.register_fragment:
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				break;
			case R.id.send_verify_code_btn:
				if (this.phoneInput.getContent().length() <= 0) {
					AppUtils.showToast(R.string.mobile_format_error_empty);
					return;
				}
				// The number is saved before the request is sent, whatever the request's outcome.
				UserNumberPrefs.saveLoginName(this.phoneInput.getContent());
				String sendVerityCodePhoneNum = this.phoneInput.getContent();
				// The register button is made unclickable while the request is in flight.
				this.registerButton.setClickable(false);
				this.showProgressLoading(this.getString(R.string.loading_phone_check));
				UserApi.sendVerifyCode(sendVerityCodePhoneNum, this.selectedCountry.code, new RegisterCheckCallback(this));
				break;
			case R.id.register_btn:
				// Accepts 8 to 14 characters inclusive: 7 or 15 characters are rejected with a
				// toast, while 8 and 14 pass. The other fields are not checked here because
				// afterTextChanged enables the button only when all of them are non-empty.
				if (this.passwordInput.getContent().length() < 8 || this.passwordInput.getContent().length() > 14) {
					AppUtils.showToast(R.string.password_length_tip_e);
					return;
				}
				this.registerRequest.country_code = this.selectedCountry.code;
				this.registerRequest.setMobile(this.phoneInput.getContent());
				this.registerRequest.setVerify_code(this.verifyCodeInput.getContent());
				this.registerRequest.setPassword(this.passwordInput.getContent());
				this.registerRequest.setType(1);
				ReqRegister registerReq = this.registerRequest;
				this.registerButton.setClickable(false);
				this.showProgressLoading(this.getResources().getString(R.string.registering));
				UserApi.register(registerReq, new RegisterResponseCallback(this));
				break;
			case R.id.agree_btn_view:
				// afterTextChanged is called with null to re-evaluate the buttons after the
				// toggle; it never reads its argument, so null is accepted.
				this.agreed = !this.agreed;
				this.agreeButtonView.setSelected(this.agreed);
				this.afterTextChanged(null);
				break;
			case R.id.fuwu_text:
				ActivityLauncher.openWebViewWithTitle(this, SettingActivity.SERVICE_URL, this.getString(R.string.service));
				break;
			case R.id.country_code_view:
				ActivityLauncher.openCountryCode(this);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the screen returns, the password field's clear and show/hide buttons are hidden
		// unless that field has focus.
		if (!this.passwordInput.getEditText().isFocused()) {
			this.passwordInput.getBtn_clear().setVisibility(View.GONE);
			this.passwordInput.getBtn_Hide().setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: with the phone and code filled in but the password empty, the button stays
		// disabled whether or not the user has agreed.
		boolean enabled = this.phoneInput.getContent().length() > 0 && this.verifyCodeInput.getContent().length() > 0 && this.passwordInput.getContent().length() > 0 && this.agreed;
		this.registerButton.setEnabled(enabled);
		if (enabled) {
			this.registerButton.setClickable(true);
			this.registerButton.setBackgroundResource(R.drawable.login_btn_press);
		} else {
			this.registerButton.setClickable(false);
			this.registerButton.setBackgroundResource(R.drawable.login_btn_press_no);
		}
		// While a countdown runs, the send button keeps the state the timer set; otherwise it is
		// enabled exactly when the phone field is non-empty.
		if (!this.verifyCodeSending) {
			boolean clickable = this.phoneInput.getContent().length() > 0;
			this.sendVerifyCodeButton.setEnabled(clickable);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the notice dialog, and the key is reported as handled so the default back
		// action does not finish the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			RegisterDialogs.showNoticeDialog(this);
		}
		return true;
	}

	/**
	 * Counts down 60 seconds in 1-second ticks, shows the seconds left on the send-code button,
	 * and re-enables the button when it finishes.
	 */
	private final class VerifyCodeTimer extends CountDownTimer {
		public VerifyCodeTimer() {
			super(60000L, 1000L);
		}

		public final void onFinish() {
			RegisterActivity.this.verifyCodeSending = false;
			RegisterActivity.this.sendVerifyCodeButton.setText(R.string.account_bind_modify_bind_mobile_verify_again);
			RegisterActivity.this.sendVerifyCodeButton.setEnabled(true);
		}

		public final void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59400 ms remaining is displayed as 59.
			RegisterActivity.this.sendVerifyCodeButton.setText(RegisterActivity.this.getString(R.string.chong_request_verify, millisUntilFinished / 1000));
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with request code 10032 is handled; the entry is read from the
		// "countryCode" extra set by CountryCodeActivity.
		if (resultCode == Activity.RESULT_OK && requestCode == 10032) {
			this.selectedCountry = (CountryCodeGroup.CountryCodeInfo) data.getSerializableExtra("countryCode");
			this.countryCodeView.setText(this.selectedCountry.getShowCountryCode());
		}
	}

	/**
	 * Code 424 shows the phone-in-use dialog with the entered number, 425 shows the out-five
	 * dialog, and any other code shows the server's alert text as a toast.
	 */
	static void handleErrorCode(RegisterActivity activity, BaseDTO dto) {
		int code = dto.code;
		if (code == 424) {
			RegisterDialogs.showPhoneInUseDialog(activity, activity.selectedCountry.code, activity.phoneInput.getContent());
			return;
		}
		if (code == 425) {
			RegisterDialogs.showOutFiveDialog(activity);
			return;
		}
		if (code == 424) {
			RegisterDialogs.showPhoneInUseDialog(activity, activity.selectedCountry.code, null);
			return;
		}
		AppUtils.showToast(dto.alert);
	}

	/**
	 * Moves focus to the verification code field and puts the cursor after any text already in it.
	 */
	static void focusVerifyCodeInput(RegisterActivity activity) {
		activity.verifyCodeInput.requestFocus();
		activity.verifyCodeInput.setFocusable(true);
		activity.verifyCodeInput.getEditText().setSelection(activity.verifyCodeInput.getEditText().getText().length());
		// Always visible, so the keyboard opens on the code field.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * Disables the send button, marks the countdown as running so afterTextChanged will not
	 * re-enable the button, and starts the shared timer.
	 */
	static void startVerifyCountdown(RegisterActivity activity) {
		activity.sendVerifyCodeButton.setEnabled(false);
		if (activity.verifyTimer == null) {
			activity.verifyTimer = activity.new VerifyCodeTimer();
		}
		activity.verifyCodeSending = true;
		activity.verifyTimer.start();
	}
}
