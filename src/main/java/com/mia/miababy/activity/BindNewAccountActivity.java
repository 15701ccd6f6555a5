/*
 * Completes a third-party login by registering a new account. The user enters a mobile number, an
 * SMS code and a password, which are sent together with the third-party identity from the
 * ThreeLoginParameters extra. afterTextChanged enables the register button only when all three
 * fields are filled. onClick reads fresh trimmed values, then either requests a code and starts a
 * 60-second countdown, or posts the quick-register request. A successful reply shows a dialog
 * whose button stores the returned user and login state and hands off to UIUtils.onLoginSuccess.
 * Back, from either the header or the key, first calls DatePickerHelper.handleBackPressed.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.network.JsonRequest;
import com.mia.miababy.storage.AccountStore;
import com.mia.miababy.storage.LoginStateStore;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.util.DatePickerHelper;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.util.PasswordEncoder;
import com.mia.miababy.utils.ToastUtil;
import com.mia.miababy.util.UIUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 三方登陆之后，录入新账号
 * 
 */
public class BindNewAccountActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {

	private EditText phoneEditText;

	Button getCodeButton;
    MYDeleteEditText codeEditText;
    private MYDeleteEditText passwordEditText;
	private Button registerButton;

	/**
	 * Refreshed from the field on every click; handleErrorCode also passes it on, and
	 * completeLogin saves it as the account.
	 */
	String mobile;

	private String password;

	private String verifyCode;

	Timer countDownTimer;

	/**
	 * Starts at 60 and is reset to 60 before every countdown.
	 */
	int countdown = 60;

	/**
	 * Third-party identity from the earlier login step, read from the intent in onCreate.
	 */
	ThreeLoginParameters threeLoginParams;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String phone = this.phoneEditText.getText().toString().trim();
		String code = this.codeEditText.getContent();
		String pass = this.passwordEditText.getContent();

		// All three fields must be non-empty; length rules for the number are checked only when a
		// code is requested.
		if (phone.length() > 0 && code.length() > 0 && pass.length() > 0) {
            registerButton.setClickable(true);
            registerButton.setEnabled(true);
            registerButton.setBackgroundResource(R.drawable.bg_yellownub);
		} else {
            registerButton.setClickable(false);
            registerButton.setEnabled(false);
            registerButton.setBackgroundResource(R.drawable.bg_grey4_stroke_4);
		}

		// Only the background tracks an 11-character number; the button stays clickable either
		// way.
		if (phone.length() == 11) {
			getCodeButton.setBackgroundResource(R.drawable.bg_yellownub);
		} else {
			getCodeButton.setBackgroundResource(R.drawable.bg_grey2_3stroke);
		}
	}

	@Override
	public final void initHeader() {
		super.initHeader();
		this.header.getTitleTextView().setText(R.string.bbl_login);
		// The header's back button runs the same helper as the Back key, then closes the screen.
		this.header.getLeftButton().setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            DatePickerHelper.handleBackPressed(BindNewAccountActivity.this);
            finish();
        }});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindnewaccount);
		this.initHeader();
		this.threeLoginParams = (ThreeLoginParameters) getIntent()
				.getSerializableExtra("ThreeLoginParameters");
		this.phoneEditText = (EditText) findViewById(R.id.phone_edittext);
        this.phoneEditText.addTextChangedListener(this);
        this.phoneEditText.addTextChangedListener(this);
		this.getCodeButton = (Button) findViewById(R.id.get_code_button);
        this.getCodeButton.setOnClickListener(this);
        this.codeEditText = (MYDeleteEditText) findViewById(R.id.code_edittext);
        this.codeEditText.setTextWatcher(true, false);
        this.codeEditText.setLabelName(R.string.msg_code);
        this.codeEditText.setHideText(R.string.verifycode_hit);
        this.codeEditText.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        this.codeEditText.getEditText().addTextChangedListener(this);
        this.passwordEditText = (MYDeleteEditText) findViewById(R.id.password_edittext);
        this.passwordEditText.setTextWatcher(true, true);
        this.passwordEditText.setShowBtnHide();
        this.passwordEditText.setLabelName(R.string.withdraw_detail_password);
        this.passwordEditText.setHideText(R.string.password_hit);
        this.passwordEditText.getEditText().addTextChangedListener(this);
        this.registerButton = (Button) findViewById(R.id.register_button);
        this.registerButton.setOnClickListener(this);
        // Starts disabled until afterTextChanged sees all three fields filled.
        this.registerButton.setEnabled(false);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is still passed to super afterwards, so the usual Back handling follows the
            // helper.
            DatePickerHelper.handleBackPressed(this);
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onClick(View v) {
		// Values are re-read and trimmed on each click rather than taken from afterTextChanged.
		mobile = phoneEditText.getText().toString().trim();
        verifyCode = codeEditText.getContent().trim();
		password = this.passwordEditText.getContent().trim();
		switch (v.getId()) {
		case R.id.get_code_button:
			// Accepts 1 to 11 characters, so "138" still requests a code; an empty field shows the
			// invalid-mobile toast, and 12 or more characters show the second toast.
			if ((mobile.trim().length() > 0) && (mobile.trim().length() <= 11)) {
				final String phone = mobile;
				showLoading();
				UserApi.getCheckCode(phone, new ApiCallback<BaseDTO>() {
					@Override
					public void onSuccess(BaseDTO baseDTO) {
						BindNewAccountActivity.this.hideLoading();
						BindNewAccountActivity.this.countdown = 60;
						BindNewAccountActivity.this.startCountdown();
					}

					@Override
					public void onRequestError(BaseDTO dto) {
						BindNewAccountActivity.this.hideLoading();
						BindNewAccountActivity.this.handleErrorCode(dto.code);
					}
				});

			} else if (mobile.trim().length() == 0) {
				ToastUtil.show(R.string.tips_error_result_invalid_mobile);
			} else {
				ToastUtil.show(R.string.tips_error_result_invalid_mobile_tow);
			}

			break;
		case R.id.register_button: {
			String mobile = this.mobile;
			String password = this.password;
			String verifyCode = this.verifyCode;
			ThreeLoginParameters params = this.threeLoginParams;
			// No loading indicator is shown for this request, and neither callback hides one.
			ApiCallback<UserInfo> callback = new ApiCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    BindNewAccountActivity.this.showBindSuccessDialog(userInfo.content);
                }

                @Override
                public void onRequestError(BaseDTO dto) {
                    BindNewAccountActivity.this.handleErrorCode(dto.code);
                }
            };
			JsonRequest<UserInfo> request = new JsonRequest<>("https://api.shop.example/thruserlogin/quickRegister/",
					UserInfo.class, callback.getListener(), callback.getErrorListener());
			HashMap<String, String> map = new HashMap<>();
			// Without ThreeLoginParameters the map stays empty and the body is sent as {}.
			if (params != null) {
				map.put("open_id", params.open_id);
				map.put("nickName", params.nickName);
				// The login type is sent in its toString form.
				map.put("type", params.type.toString());
				map.put("icon", params.icon);
				map.put("mobile", mobile);
				map.put("password", PasswordEncoder.encode(password));
				map.put("verify_code", verifyCode);
			}
			request.setBody(GsonUtil.getGson().toJson(map));
			UserApi.addRequest(request);
			break;
		}
		default:
			break;
		}
	}

	private void handleErrorCode(int code) {
		// A 424 hands the number and third-party identity to DatePickerHelper's bind-existing
		// dialog, and a 425 shows its error dialog; all other codes show nothing.
		if (code == 424) {
			DatePickerHelper.showBindExistingDialog(this, this.mobile, this.threeLoginParams);
		} else if (code == 425) {
			DatePickerHelper.showErrorDialog(this);
		}
	}

	private void showBindSuccessDialog(final MYUser user) {
		MYAlertDialog dialog = new MYAlertDialog(this, 2131099825);
		String accountType = "";
		// Requires threeLoginParams to be non-null. Each of the three known login types gets a
		// fixed label, any other type leaves it empty, and the label is then formatted into the
		// message string.
		if (this.threeLoginParams.type == UserApi.ThreeLoginType.qq) {
			accountType = "QQ\u8d26\u53f7";
		} else if (this.threeLoginParams.type == UserApi.ThreeLoginType.weibo) {
			accountType = "\u5fae\u535a\u8d26\u53f7";
		} else if (this.threeLoginParams.type == UserApi.ThreeLoginType.weixin) {
			accountType = "\u5fae\u4fe1\u8d26\u53f7";
		}
		dialog.setMessage(getString(2131099826, accountType));
		dialog.setSingleButton(getString(2131099666), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BindNewAccountActivity.this.completeLogin(user);
			}
		});
		// The dialog ignores outside taps, cancel and Back, so its button, which completes the
		// login, is the only way out.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		dialog.show();
	}

	private void completeLogin(MYUser user) {
		// The user, the account number and the login state are all stored before
		// UIUtils.onLoginSuccess runs.
		UserSession.saveUser(user);
		AccountStore.saveAccount(this.mobile);
		LoginStateStore.save(Integer.valueOf(1));
		UIUtils.onLoginSuccess((Context) this);
	}

	private void startCountdown() {
		getCodeButton.setEnabled(false);
		// Saved so the final tick can restore the original label.
		final CharSequence label = getCodeButton.getText();
		countDownTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// Ticks run on the timer thread, so the UI work is posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Starting from 60, the first tick shows 59; the sixtieth tick reaches 0,
						// cancels the timer, restores the label and re-enables the button.
						countdown--;
						if (countdown > 0) {
							getCodeButton.setText(String.valueOf(countdown));
						} else {
							countDownTimer.cancel();
							getCodeButton.setText(label);
							getCodeButton.setEnabled(true);
						}
					}
				});
			}
		};
		// First tick one second after scheduling, then one every second.
		countDownTimer.schedule(task, 1000L, 1000L);
	}

}
