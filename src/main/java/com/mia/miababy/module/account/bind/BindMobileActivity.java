/*
 * Binds a mobile number to the current account. The user picks a country code and enters a phone
 * and an SMS code, plus a password when the session user signed in through a third party. On every
 * edit, afterTextChanged re-reads all inputs into fields and updates the request and submit
 * buttons. onClick then uses those fields to request a code or send the bind request to
 * "/account/bindUserCell/". The fields counting, countdownSeconds and countdownTimer hold the
 * resend countdown that startCountdown begins; showBindError turns server error codes into dialogs
 * or a toast.
 */
package com.mia.miababy.module.account.bind;

import com.mia.miababy.module.account.register.FinishActivityListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.model.CountryCodeGroup;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;

import java.util.HashMap;
import java.util.Timer;

public class BindMobileActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
	/**
	 * While true, afterTextChanged leaves the request button alone, so typing can't re-enable it
	 * during a countdown.
	 */
	boolean counting;
	/**
	 * Seconds left in the countdown; resetCountdownSeconds puts it back to 60.
	 */
	int countdownSeconds;
	Timer countdownTimer;
	TextView countryCodeView;
	private MYDeleteEditText phoneInput;
	private MYDeleteEditText passwordInput;
	String phone;
	private String password;
	private View passwordLine;
	private CountryCodeGroup.CountryCodeInfo selectedCountry;
	private TextView submitButton;
	MYUser user;
	MYDeleteEditText verifyCodeInput;
	private String verifyCode;
	TextView requestCodeButton;

	/**
	 * Returns the new value, 60.
	 */
	static int resetCountdownSeconds(BindMobileActivity activity) {
		activity.countdownSeconds = 60;
		return 60;
	}

	/**
	 * Returns the new value, false.
	 */
	static boolean stopCounting(BindMobileActivity activity) {
		activity.counting = false;
		return false;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bind_mobile);
		this.initTitleBar();
		// May be null with no logged-in user; onCreate and afterTextChanged then treat the user as
		// not signed in through a third party.
		this.user = UserSession.getCurrentUser();
		this.countryCodeView = (TextView) this.findViewById(R.id.country_code_view);
		this.selectedCountry = CountryCodeGroup.getDefault();
		this.countryCodeView.setText(this.selectedCountry.getShowCountryCode());
		this.phoneInput = (MYDeleteEditText) this.findViewById(R.id.et_phone);
		this.phoneInput.setHideLabeName();
		this.phoneInput.setTextWatcher(true, false);
		this.phoneInput.setHideText(R.string.input_phone);
		this.phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		this.requestCodeButton = (TextView) this.findViewById(R.id.request_verifyCode);
		this.verifyCodeInput = (MYDeleteEditText) this.findViewById(R.id.input_verifyCode);
		this.verifyCodeInput.setLabelName(R.string.verify_code);
		this.verifyCodeInput.setHideText(R.string.no_request_verify);
		this.verifyCodeInput.setTextWatcher(true, false);
		// Digits only.
		this.verifyCodeInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		this.passwordInput = (MYDeleteEditText) this.findViewById(R.id.input_password);
		this.passwordInput.setLabelName(R.string.pwd);
		this.passwordInput.setHideText(R.string.bind_account_password);
		this.passwordInput.setTextWatcher(true, true);
		this.passwordInput.setShowBtnHide();
		this.passwordLine = this.findViewById(R.id.passwordLine);
		// The password row is shown only to a third-party signed-in user; otherwise it keeps its
		// layout visibility.
		if(this.user != null && this.user.isThreeLogin()) {
			this.passwordInput.setVisibility(View.VISIBLE);
			this.passwordLine.setVisibility(View.VISIBLE);
		}

		this.countryCodeView.setOnClickListener(this);
		// All three inputs share this watcher, so an edit in any of them re-evaluates both
		// buttons.
		this.phoneInput.getEditText().addTextChangedListener(this);
		this.verifyCodeInput.getEditText().addTextChangedListener(this);
		this.passwordInput.getEditText().addTextChangedListener(this);
		this.requestCodeButton.setOnClickListener(this);
		// The header's right button serves as submit; initTitleBar turns it into that.
		this.mHeader.getRightButton().setOnClickListener(this);
	}

	public void initTitleBar() {
		super.initTitleBar();
		this.mHeader.getTitleTextView().setText(R.string.bind_mobile);
		this.submitButton = this.mHeader.getRightButton();
		this.submitButton.setText(R.string.submit);
		// Starts disabled until afterTextChanged finds the required fields filled.
		this.submitButton.setEnabled(false);
	}

	public void afterTextChanged(Editable editable) {
		// The phone is trimmed but the code and password are not, so " 138 " is stored as "138".
		this.phone = this.phoneInput.getContent().trim();
		this.verifyCode = this.verifyCodeInput.getContent();
		this.password = this.passwordInput.getContent();
		// During a countdown the request button keeps the state startCountdown gave it.
		if(!this.counting) {
			this.requestCodeButton.setEnabled(this.phone.length() > 0);
		}

		// Third-party users need phone, code and password; a filled phone and code with an empty
		// password keep submit disabled.
		if(this.user != null && this.user.isThreeLogin()) {
			if(this.phone.length() == 0 || this.verifyCode.length() == 0 || this.password.length() == 0) {
				this.submitButton.setEnabled(false);
				return;
			}

			this.submitButton.setEnabled(true);
		}
		else if(this.phone.length() == 0 || this.verifyCode.length() == 0) {
			this.submitButton.setEnabled(false);
			return;
		}
		else {
			this.submitButton.setEnabled(true);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.country_code_view) {
			ActivityLauncher.openCountryCode(this);
			return;
		}

		if(id == R.id.request_verifyCode) {
			this.showProgressLoading();
			// Uses the phone captured by afterTextChanged and the code of the selected country.
			UserApi.sendVerifyCode(this.phone, this.selectedCountry.code, new RequestCodeCallback(this));
			return;
		}

		if(id == R.id.header_right_btn) {
			this.showProgressLoading();
			String countryCode = this.selectedCountry.code;
			String mobile = this.phone;
			String code = this.verifyCode;
			String pwd = this.password;
			BindMobileCallback callback = new BindMobileCallback(this);
			HashMap<String, Object> params = new HashMap<>();
			params.put("mobile", mobile);
			params.put("verify_code", code);
			// The password is encoded with CryptoUtils.encodeWithPrefix and is sent even when the
			// password row was never shown.
			params.put("password", CryptoUtils.encodeWithPrefix(pwd));
			params.put("country_code", countryCode);
			UserApi.getHost("/account/bindUserCell/", UserInfo.class, callback, params);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result must carry a "countryCode" extra or updating the label throws.
		if(resultCode == Activity.RESULT_OK && requestCode == 10032) {
			// Only a RESULT_OK reply to request code 10032 replaces the country and its label.
			this.selectedCountry = (CountryCodeGroup.CountryCodeInfo) data.getSerializableExtra("countryCode");
			this.countryCodeView.setText(this.selectedCountry.getShowCountryCode());
		}

	}

	static void showBindError(BindMobileActivity activity, BaseDTO dto) {
		// 424 shows a dialog built from fixed strings; 425 shows its own dialog.
		if(dto.code == 424) {
			RegisterDialogs.showMessageDialog(activity, activity.getString(R.string.mobile_yi_bind),
					activity.getString(R.string.bound_msg));
			return;
		}
		if(dto.code == 425) {
			RegisterDialogs.showOutFiveDialog(activity);
			return;
		}
		// 1420 and 1421 both show a bind-failure dialog with the server's alert text; any other
		// code only toasts that alert.
		if(dto.code == 1420) {
			RegisterDialogs.showMessageDialog(activity, activity.getString(R.string.bind_failure), dto.alert);
			return;
		}
		if(dto.code == 1421) {
			RegisterDialogs.showMessageDialog(activity, activity.getString(R.string.bind_failure), dto.alert);
			return;
		}
		AppUtils.showToast(dto.alert);
	}

	// Locks the request button and ticks the countdown once a second
	static void startCountdown(BindMobileActivity activity) {
		activity.requestCodeButton.setEnabled(false);
		activity.counting = true;
		// A new Timer is made on each start; its first tick comes one second after starting, not
		// at once.
		activity.countdownTimer = new Timer();
		CountdownTask task = new CountdownTask(activity);
		activity.countdownTimer.schedule(task, 1000L, 1000L);
	}

	static void showBindSuccessDialog(BindMobileActivity activity) {
		MYAlertDialog dialog = new MYAlertDialog(activity, R.string.bind_scucss);
		dialog.setMessage(activity.getString(R.string.bind_mobile_scuess));
		dialog.setSingleButton(activity.getString(R.string.I_get_it), new FinishActivityListener(activity));
		// Neither an outside tap nor the back key dismisses it, so the single button is the only
		// way to close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
