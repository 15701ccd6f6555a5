/*
 * Binds a mobile number to the signed-in account using an SMS code. Each edit in the phone, code
 * or password field runs afterTextChanged, which caches all three values and decides whether the
 * header's submit button is enabled; a password is required, and its field shown, only for a user
 * whose isThreeLogin is true. onClick either requests a code, starting a 60-second countdown on
 * success, or sends the bind request and on success shows a dialog whose button closes the screen.
 * Failed requests go through handleErrorCode.
 */
package com.mia.miababy.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.network.JsonRequest;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.util.DatePickerHelper;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.util.PasswordEncoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the text watcher for all three inputs and as the click listener for the code button
 * and the header's right button.
 */
public class BindMobileActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {

	private EditText phoneEditText;

	Button getCodeButton;

    MYDeleteEditText codeEditText;

    private MYDeleteEditText passwordEditText;

	private View threeLoginLayout;

	private TextView submitButton;

	/**
	 * Cached by afterTextChanged, so it stays null until a field has been edited; the code request
	 * sends whatever it holds.
	 */
	String mobile;

	private String password;

	private String verifyCode;

	/**
	 * Created anew for each countdown and cancelled by the UI-thread tick that reaches zero.
	 */
	Timer countDownTimer;
	/**
	 * Seconds left; set to 60 before startCountdown and decremented once per tick on the UI
	 * thread.
	 */
	int countdown;

    /**
     * Taken from UserSession in onCreate. afterTextChanged calls isThreeLogin on it after a null
     * check.
     */
    MYUser user;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		this.mobile = this.phoneEditText.getText().toString().trim();
		this.verifyCode = this.codeEditText.getContent();
		this.password = this.passwordEditText.getContent();

		// Only the background reflects an 11-character number; the enabled state is untouched, so
		// a tap still requests a code for a shorter number.
		if (mobile.length() == 11) {
			getCodeButton.setBackgroundResource(R.drawable.bg_yellownub);
		} else {
			getCodeButton.setBackgroundResource(R.drawable.bg_grey2_3stroke);
		}

        // Third-party-login users must also fill in the password; everyone else needs only the
        // number and the code.
        if (this.user != null && this.user.isThreeLogin()) {
            if (this.mobile.length() == 0 || this.verifyCode.length() == 0 || this.password.length() == 0){
                this.submitButton.setEnabled(false);
            } else {
                this.submitButton.setEnabled(true);
            }
        } else {
            if (this.mobile.length() == 0 || this.verifyCode.length() == 0){
                this.submitButton.setEnabled(false);
            } else {
                this.submitButton.setEnabled(true);
            }
        }
	}

	@Override
	public final void initHeader() {
		super.initHeader();
		this.header.getTitleTextView().setText(R.string.bbl_bindmobile_title);

		// The header's right button acts as the submit button and is enabled by afterTextChanged.
		this.submitButton = this.header.getRightButton();
		this.submitButton.setText(R.string.complete);
		this.submitButton.setEnabled(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindmobile);
		// Runs before the input fields are looked up, since it only touches the header.
		this.initHeader();
        user = UserSession.getCurrentUser();
		phoneEditText = (EditText) findViewById(R.id.phone_edittext);
		getCodeButton = (Button) findViewById(R.id.get_code_button);

        codeEditText = (MYDeleteEditText) findViewById(R.id.code_edittext);
        codeEditText.setLabelName(R.string.msg_code);
        codeEditText.setHideText(R.string.verifycode_hit);
        codeEditText.setTextWatcher(true, false);
        codeEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        passwordEditText = (MYDeleteEditText) findViewById(R.id.password_edittext);
        passwordEditText.setLabelName(R.string.withdraw_detail_password);
        passwordEditText.setHideText(R.string.password_hit);
        passwordEditText.setTextWatcher(true, true);
        passwordEditText.setShowBtnHide();

        threeLoginLayout = findViewById(R.id.three_login_layout);
        // The password field and the extra layout are made visible only for a user whose
        // isThreeLogin is true.
        if(user != null && user.isThreeLogin()) {
            passwordEditText.setVisibility(View.VISIBLE);
            threeLoginLayout.setVisibility(View.VISIBLE);
        }

		// One watcher is shared by all three fields, so any edit recomputes the cached values and
		// the submit state.
		phoneEditText.addTextChangedListener(this);
        codeEditText.getEditText().addTextChangedListener(this);
        passwordEditText.getEditText().addTextChangedListener(this);
		getCodeButton.setOnClickListener(this);
		header.getRightButton().setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_code_button:
			showLoading();
			UserApi.getCheckCode(this.mobile, new ApiCallback<BaseDTO>() {
				@Override
				public void onSuccess(BaseDTO baseDTO) {
					BindMobileActivity.this.hideLoading();
					// Reset to 60 before each run, so a later request restarts the countdown from
					// the full minute.
					BindMobileActivity.this.countdown = 60;
					BindMobileActivity.this.startCountdown();
				}

				@Override
				public void onRequestError(BaseDTO dto) {
					BindMobileActivity.this.hideLoading();
					BindMobileActivity.this.handleErrorCode(dto);
				}
			});
			break;
		// The other handled id sends the bind request using the values cached by the last
		// afterTextChanged.
		case 2131428665: {
			showLoading();
			String mobile = this.mobile;
			String verifyCode = this.verifyCode;
			String password = this.password;
			ApiCallback<UserInfo> callback = new ApiCallback<UserInfo>() {
				@Override
				public void onSuccess(UserInfo userInfo) {
					BindMobileActivity.this.hideLoading();
					BindMobileActivity.this.showBindSuccessDialog();
				}

				@Override
				public void onRequestError(BaseDTO dto) {
					BindMobileActivity.this.hideLoading();
					BindMobileActivity.this.handleErrorCode(dto);
				}
			};
			JsonRequest<UserInfo> request = new JsonRequest<>("https://api.shop.example/account/bindUserCell/",
					UserInfo.class, callback.getListener(), callback.getErrorListener());
			HashMap<String, String> params = new HashMap<>();
			params.put("mobile", mobile);
			params.put("verify_code", verifyCode);
			// The password is encoded before sending; it is included even when the password field
			// is hidden, holding whatever that field contains.
			params.put("password", PasswordEncoder.encode(password));
			request.setBody(GsonUtil.getGson().toJson(params));
			UserApi.addRequest(request);
			break;
		}
		default:
			break;
		}
	}

	private void handleErrorCode(BaseDTO dto) {
		// Only these four codes open a dialog; any other error code shows nothing beyond hiding
		// the loading indicator. Codes 1420 and 1421 both show the server's alert under the same
		// title.
		if (dto.code == 424) {
			DatePickerHelper.showAlertDialog(this, getString(2131100466), getString(2131099828));
		} else if (dto.code == 425) {
			DatePickerHelper.showErrorDialog(this);
		} else if (dto.code == 1420) {
			DatePickerHelper.showAlertDialog(this, getString(2131099820), dto.alert);
		} else if (dto.code == 1421) {
			DatePickerHelper.showAlertDialog(this, getString(2131099820), dto.alert);
		}
	}

	private void startCountdown() {
		// Disabled for the whole countdown so no further code request can be sent.
		getCodeButton.setEnabled(false);
		// Saved so the final tick can restore the original label.
		final CharSequence label = getCodeButton.getText();
		countDownTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// A TimerTask runs on the timer's own thread, so each tick hops to the UI thread
				// before touching countdown or the button.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Starting from 60, the first tick one second in shows 59; the sixtieth
						// tick brings it to 0 and takes the else branch.
						countdown--;
						if (countdown > 0) {
							getCodeButton.setText(String.valueOf(countdown));
						} else {
							// Cancelling stops further ticks. The button shows its label again.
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

	private void showBindSuccessDialog() {
		MYAlertDialog dialog = new MYAlertDialog(this, 2131099825);
		dialog.setMessage(getString(2131099822));
		dialog.setSingleButton(getString(2131099666), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BindMobileActivity.this.finish();
			}
		});
		// Outside taps and cancel are both off and the key listener consumes Back, so the button's
		// finish is the only way out of the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				// Returning true for KEYCODE_BACK consumes that key on both its down and up
				// events.
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		dialog.show();
	}

}
