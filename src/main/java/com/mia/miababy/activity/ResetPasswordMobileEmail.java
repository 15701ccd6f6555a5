/*
 * Second step of a password reset, with two modes chosen by the "EmailNum" extra. In mobile mode
 * the user types the SMS code and a new password, and submit posts both, with the password
 * encoded, to the submit-reset endpoint. In email mode the code and password fields are hidden,
 * the masked address is shown, and submit opens the mail provider's web page. Returning to the
 * foreground after that forwards to LoginActivity. In both modes a one-second Timer starts in
 * onCreate and is cancelled in onDestroy. In mobile mode, the back key and the header back button
 * ask for confirmation before leaving.
 */
package com.mia.miababy.activity;

import android.annotation.SuppressLint;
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
import com.mia.miababy.api.ApiRequestListener;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.ResetMethods;
import com.mia.miababy.net.ApiJsonRequest;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.util.DatePickerHelper;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.util.PasswordUtil;

import java.util.HashMap;
import java.util.Timer;

/**
 * 重置密码,用户填写验证码及新密码
 */
public class ResetPasswordMobileEmail extends BaseActivity implements TextWatcher, View.OnClickListener {

	/**
	 * True when "EmailNum" is non-empty. It selects email mode for layout, submit and back
	 * handling.
	 */
	private boolean isEmailReset = false;
	private String emailAddress;
	
	TextView resendButton, countdownText, maskedEmailText;
	Timer countdownTimer;
	LinearLayout codeLayout;
	/**
	 * Starting value for CountdownTask, which the Timer runs once per second.
	 */
	int countdown = 60;
	
	private MYDeleteEditText codeInput;
	EditText codeEditText;
	private MYDeleteEditText passwordInput;
	private Button submitButton;
	private View hintView;
	private View divider;
	private LinearLayout emailLayout;
	private ResetMethods resetMethods;
	
	/**
	 * Set after the mail page is launched so that the next onStart sends the user to login.
	 */
	private boolean openedMailApp = false;

	/**
	 * 60s计数后改为可按
	 */
	final void recordChannel() {
		// First run comes after one second, then every second, on the Timer's own background
		// thread. onDestroy cancels it.
		countdownTimer = new Timer();
		CountdownTask task = new CountdownTask(this);
		countdownTimer.schedule(task, 1000,1000);
	}


	@SuppressLint("NewApi")
	@Override
	public void afterTextChanged(Editable s) {
		// Submit becomes usable only when both the code and the password hold at least one
		// character.
		if (codeInput.getContent().length() > 0 && passwordInput.getContent().length() > 0) {
			submitButton.setClickable(true);
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.green_button2);
		} else {
			submitButton.setClickable(false);
			submitButton.setBackgroundResource(R.drawable.green_button);
		}
	}

	@Override
	public final void initHeader() {
		super.initHeader();
		header.getTitleTextView().setText(getString(R.string.reset_pwd));
		// The header back button goes through onClick, so email mode finishes directly while
		// mobile mode asks first.
		header.getLeftButton().setOnClickListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.send_code:
			// Stays disabled until ResendCodeCallback or the countdown enables it again, which
			// prevents repeated sends while one request is pending.
			this.resendButton.setEnabled(false);
			String mobile = resetMethods.mobile;
			this.showProgress(getString(R.string.send_mail_tip));
			new UserApi();
			UserApi.sendResetPasswordCode(mobile, new ResendCodeCallback(this));
			break;

		case R.id.submit:
			if(isEmailReset) {//如果是邮箱重置,尝试去打开邮箱
				//http://mail.qq.com
				String[] emails = resetMethods.email.split("@");
				try {
					Intent i = new Intent();
					i.setAction(Intent.ACTION_VIEW);
					i.setData(Uri.parse("http://mail."+emails[1]));
					startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
				openedMailApp = true;
			} else {
				this.showProgress(getString(R.string.send_mail_tip));
				mobile = resetMethods.mobile;
				String code = this.codeInput.getContent();
				String password = this.passwordInput.getContent();
				ApiRequestListener callback = new SubmitResetCallback(this);
				ApiJsonRequest request = new ApiJsonRequest<>("https://api.shop.example/account/submitResetPassword",
						BaseDTO.class, callback.getListener(), callback.getErrorListener());
				HashMap<String, String> params = new HashMap<>();
				// When there is no mobile, the body carries only the code and the encoded
				// password.
				if (mobile != null) {
					params.put("name", mobile);
				}
				params.put("code", code);
				params.put("password", PasswordUtil.encode(password));
				request.setBody(GsonUtil.getGson().toJson(params));
				UserApi.addRequest(request);
			}
			break;

		case R.id.left_button:
			if(isEmailReset)
				this.finish();
			else
				DatePickerHelper.showQuitDialog(this);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before content is set, so it comes ahead of
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thirdregister_codesetpwd);
		this.emailAddress = this.getIntent().getStringExtra("EmailNum");		
		// Mode is decided from the extra alone, not from resetMethods.
		this.isEmailReset = !TextUtils.isEmpty(emailAddress);
		this.resetMethods = (ResetMethods)this.getIntent().getSerializableExtra("ResetMethods");
		
		codeInput = (MYDeleteEditText) findViewById(R.id.code_input);
		codeInput.setLabelName(R.string.phone_code);
		codeInput.setHideText(R.string.please_enter_phone_code);
		codeInput.setTextWatcher(true, false);
		this.codeEditText = codeInput.getEditText();
		codeEditText.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_CLASS_NUMBER);
		codeEditText.addTextChangedListener(this);
		
		this.countdownText = (TextView) this.findViewById(R.id.counttip);
		this.codeLayout = (LinearLayout) this.findViewById(R.id.code_layout);

		resendButton = (TextView) findViewById(R.id.send_code);
		// Disabled at start because a code has just been sent. The countdown started at the end of
		// onCreate governs when it can be used again.
		resendButton.setEnabled(false);
		resendButton.setOnClickListener(this);
		
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setEnabled(false);
		submitButton.setOnClickListener(this);
		
		this.divider = findViewById(R.id.divider);
		divider.setVisibility(View.VISIBLE);
		
		passwordInput = (MYDeleteEditText) findViewById(R.id.password_input);
		passwordInput = (MYDeleteEditText) findViewById(R.id.password_input);
		passwordInput.setLabelName(R.string.password_words);
		passwordInput.setHideText(R.string.password_hint);
		passwordInput.setTextWatcher(true, true);
		passwordInput.getEditText().addTextChangedListener(this);
		
		this.maskedEmailText = (TextView)findViewById(R.id.masked_email);
		this.hintView = findViewById(R.id.tip2);
		this.emailLayout = (LinearLayout)findViewById(R.id.code_layout2);
		
		// Email mode hides the code and password areas. Submit starts enabled and relabelled,
		// because nothing needs to be typed.
		if (isEmailReset) {
			this.hintView.setVisibility(View.GONE);
			this.emailLayout.setVisibility(View.GONE);
			this.divider.setVisibility(View.GONE);
			maskedEmailText.setVisibility(View.VISIBLE); 
			this.submitButton.setText(R.string.resetpwd_goto_mailbox);			
			String[] emails = emailAddress.split("@");
			maskedEmailText.setText(getString(R.string.resetpwd_email_sent_to, 
					emails[0].replaceAll(emails[0],"******@") + emails[1]));
			submitButton.setClickable(true);
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.green_button2);
		}
		this.initHeader();
		this.recordChannel();

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the scheduled CountdownTask so that it does not keep running after the activity is
		// gone.
		this.countdownTimer.cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Email mode keeps the default back behaviour. Mobile mode consumes the key and shows the
		// quit dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && !isEmailReset) {
			DatePickerHelper.showQuitDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isEmailReset) {
			// The 200 ms delay lets the layout settle before focus is requested. The Handler posts
			// on the main thread.
			new Handler().postDelayed(new FocusFirstInputTask(this),200);
		} else {
			new Handler().postDelayed(new FocusSecondInputTask(this),200);
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
		// True only after the mail page was opened, so returning from the browser lands on the
		// login screen.
		if (openedMailApp) {
			Intent intent = this.getIntent();
			intent.setClass(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
		}
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {		
	}

}
