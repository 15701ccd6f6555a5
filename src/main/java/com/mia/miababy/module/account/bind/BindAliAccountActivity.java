/*
 * Binds an Alipay account to the logged-in user in steps. The user requests an SMS code for the
 * session's phone and enters the four-digit code; the server checks it. An auth task then runs on
 * a background thread, and a save request sends the resulting auth code and open id. The
 * canRequestCode flag and CodeCountdownTimer share the resend state: startCountdown clears the
 * flag and runs a 60-second timer whose onFinish sets it back. startCountdown, startAliAuth and
 * saveAliAuthInfo are static and take the activity as an argument.
 */
package com.mia.miababy.module.account.bind;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.AliAccountDTO;
import com.mia.miababy.dto.AliAccountParamDTO;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.KeyboardUtils;

public class BindAliAccountActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
	/**
	 * True while a new code may be requested; cleared by startCountdown and set again when the
	 * countdown finishes.
	 */
	boolean canRequestCode;
	private View contentLayout;
	private String cellPhone;
	private View submitButton;
	private MYDeleteEditText verificationCodeInput;
	private TextView bindAliContent;
	CodeCountdownTimer countdownTimer;
	TextView sendCodeButton;
	/**
	 * Built in the constructor, before onCreate runs, and bound to this activity.
	 */
	Handler handler;

	public BindAliAccountActivity() {
		super();
		this.canRequestCode = true;
		this.handler = new MessageHandler(this);
	}

	/**
	 * Sets the flag and returns the new value, which is always true.
	 */
	static boolean enableCodeRequest(BindAliAccountActivity activity) {
		activity.canRequestCode = true;
		return true;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bind_ali_account_layout);
		// Null when nobody is logged in; the send button is then disabled further down.
		this.cellPhone = UserSession.isLoggedIn() ? UserSession.getCurrentUser().cell_phone : null;
		this.mHeader = (CommonHeader) this.findViewById(R.id.commonHeader);
		this.contentLayout = this.findViewById(R.id.content_layout);
		this.bindAliContent = (TextView) this.findViewById(R.id.bind_ali_content_textview);
		this.verificationCodeInput = (MYDeleteEditText) this.findViewById(R.id.verification_code_edit_text);
		this.verificationCodeInput.setLabeImage(R.drawable.account_modify_bind_mobile_verification_icon);
		this.verificationCodeInput.setHideText(R.string.account_bind_modify_bind_mobile_verification_hint);
		this.verificationCodeInput.setTextWatcher(true, false);
		// A phone keypad.
		this.verificationCodeInput.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		// Caps input at four characters, the same length afterTextChanged requires before it
		// enables submit.
		this.verificationCodeInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		this.sendCodeButton = (TextView) this.findViewById(R.id.verification_code_button);
		this.submitButton = this.findViewById(R.id.submit_btn);
		this.contentLayout.setOnClickListener(this);
		this.mHeader.getLeftButton().setOnClickListener(this);
		this.sendCodeButton.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		this.verificationCodeInput.getEditText().addTextChangedListener(this);
		if(!TextUtils.isEmpty(this.cellPhone)) {
			this.sendCodeButton.setEnabled(true);
			String phone = this.cellPhone;
			// Takes the last four characters of the phone, which are highlighted in the app colour
			// inside the message; the phone needs at least four characters here.
			String lastDigits = phone.substring(phone.length() - 4, this.cellPhone.length());
			SpannableString content = new SpanUtils.SpannableBuilder(ResourceStrings.getString(R.string.account_bind_ali_content, new Object[]{lastDigits}), lastDigits).setColorRes(R.color.app_color).build();
			this.bindAliContent.setText(content);
			return;
		}

		this.sendCodeButton.setEnabled(false);
		// With no phone, the message is formatted with a single space where the digits would go.
		this.bindAliContent.setText(this.getString(R.string.account_bind_ali_content, " "));
	}

	public void afterTextChanged(Editable editable) {
		// Counts the phone only at exactly 11 characters. The send button also stays off while a
		// countdown holds canRequestCode false.
		boolean hasPhone = this.cellPhone != null && this.cellPhone.length() == 11;
		this.sendCodeButton.setEnabled(hasPhone && this.canRequestCode);
		// Submit needs that phone and exactly four entered characters; three characters keep it
		// disabled.
		if(hasPhone && this.verificationCodeInput.getContent().length() == 4) {
			this.submitButton.setEnabled(true);
		}
		else {
			this.submitButton.setEnabled(false);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Does nothing when no timer has been created yet.
	 */
	final void cancelCountdown() {
		if(this.countdownTimer != null) {
			this.countdownTimer.cancel();
		}
	}

	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.content_layout: {
				KeyboardUtils.hideKeyboard(this, view);
				return;
			}
			case R.id.verification_code_button: {
				if(!TextUtils.isEmpty(this.cellPhone)) {
					String phone = this.cellPhone;
					this.showProgressLoading();
					// The session phone goes out as the "mobile" parameter, and the reply is
					// handled by SendCodeCallback.
					UserApi.getHostWithParams("/account/getBindAlipayVerifyCode", BaseDTO.class, new SendCodeCallback(this), new BaseApi.ApiParam("mobile", phone));
				}

				return;
			}
			case R.id.submit_btn: {
				String code = this.verificationCodeInput.getContent();
				this.showProgressLoading();
				VerifyCodeCallback callback = new VerifyCodeCallback(this);
				// The check request is sent only for a non-empty code; its reply, parsed as
				// AliAccountParamDTO, goes to VerifyCodeCallback.
				if(!TextUtils.isEmpty(code)) {
					UserApi.getHostWithParams("/account/checkBindAlipayVerifyCode", AliAccountParamDTO.class, callback, new BaseApi.ApiParam("verify_code", code));
				}

				return;
			}
			case R.id.header_left_btn: {
				this.finish();
				return;
			}
		}
	}

	/**
	 * Stops the countdown when the window detaches, so its ticks stop touching the button.
	 */
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.cancelCountdown();
	}

	/**
	 * Cancels any running countdown before restarting, so two never tick at once; the timer object
	 * is created once and reused for later restarts.
	 */
	static void startCountdown(BindAliAccountActivity activity) {
		activity.sendCodeButton.setEnabled(false);
		activity.cancelCountdown();
		if(activity.countdownTimer == null) {
			activity.countdownTimer = activity.new CodeCountdownTimer();
		}
		activity.countdownTimer.start();
		// Cleared after the timer starts; onFinish is the place that sets it true again.
		activity.canRequestCode = false;
	}

	/**
	 * Runs AliAuthTask on a new plain thread, off the main thread.
	 */
	static void startAliAuth(BindAliAccountActivity activity, String authInfo) {
		AliAuthTask task = new AliAuthTask(activity, authInfo);
		new Thread(task).start();
	}

	/**
	 * The save request is sent only when both the auth code and the open id are non-empty.
	 */
	static void saveAliAuthInfo(BindAliAccountActivity activity, String openId, String authCode) {
		SaveAuthInfoCallback callback = new SaveAuthInfoCallback(activity);
		if(!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(openId)) {
			UserApi.getHostWithParams("/account/saveAlipayAuthInfo", AliAccountDTO.class, callback,
					new BaseApi.ApiParam("auth_code", authCode), new BaseApi.ApiParam("alipay_open_id", openId));
		}
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	// 60 second resend countdown, ticking once a second
	private final class CodeCountdownTimer extends CountDownTimer {
		public CodeCountdownTimer() {
			super(60000L, 1000L);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			// Each tick greys the button and shows the whole seconds left; 42,500 ms remaining
			// shows 42 after integer division.
			BindAliAccountActivity.this.sendCodeButton.setTextColor(BindAliAccountActivity.this.getColor(R.color.Color_999999));
			BindAliAccountActivity.this.sendCodeButton.setEnabled(false);
			BindAliAccountActivity.this.sendCodeButton.setText(BindAliAccountActivity.this.getString(R.string.account_bind_modify_bind_ali_verify_timer,
					Long.valueOf(millisUntilFinished / 1000L)));
		}

		@Override
		public final void onFinish() {
			// Restores the flag first, so afterTextChanged may enable the send button again.
			BindAliAccountActivity.enableCodeRequest(BindAliAccountActivity.this);
			BindAliAccountActivity.this.sendCodeButton.setTextColor(BindAliAccountActivity.this.getColor(R.color.Color_333333));
			BindAliAccountActivity.this.sendCodeButton.setEnabled(true);
			BindAliAccountActivity.this.sendCodeButton.setText(R.string.account_bind_modify_bind_mobile_verify_again);
		}
	}
}
