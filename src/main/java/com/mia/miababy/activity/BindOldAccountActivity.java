/*
 * Completes a third-party login by binding it to an existing account. The user enters an account
 * and a password, and login sends them together with the third-party identity from the
 * ThreeLoginParameters extra. afterTextChanged enables the login button only when both fields are
 * non-empty. A successful reply shows a dialog whose button stores the returned user, the account
 * and the login state, then calls UIUtils.onLoginSuccess; an error only hides the loading
 * indicator. Back, from either the header or the key, first calls
 * DatePickerHelper.handleBackPressed.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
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
import com.mia.miababy.util.UIUtils;

import java.util.HashMap;

/**
 * 三方登陆之后，录入已有账号
 *
 */
public class BindOldAccountActivity extends BaseActivity implements
		TextWatcher {

	/**
	 * Inner field of accountInput; the text watcher and the prefilled number are attached here.
	 */
	private EditText accountEditText;

    MYDeleteEditText accountInput;

	private EditText passwordEditText;
    MYDeleteEditText passwordInput;

	private Button loginButton;

	/**
	 * Set by login to the trimmed entry and later saved by completeLogin.
	 */
	String account;

	String password;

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
		String phone = accountInput.getContent();
		String code = passwordInput.getContent();
		// Both fields must hold at least one character before the login button is enabled and
		// turns yellow.
		if (phone.length() > 0 && code.length() > 0) {
            loginButton.setClickable(true);
            loginButton.setEnabled(true);
            loginButton.setBackgroundResource(R.drawable.bg_yellownub);
		} else {
            loginButton.setClickable(false);
            loginButton.setEnabled(false);
            loginButton.setBackgroundResource(R.drawable.bg_grey4_stroke_4);
		}

	}

	@Override
	public final void initHeader() {
		super.initHeader();
		header.getTitleTextView().setText(R.string.bbl_login);
        header.getLeftButton().setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            // The header's back button runs the same helper as the Back key, then closes the
            // screen.
            DatePickerHelper.handleBackPressed(BindOldAccountActivity.this);
            finish();
        }});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindoldaccount);
		this.initHeader();

		threeLoginParams = (ThreeLoginParameters) getIntent().getSerializableExtra("ThreeLoginParameters");

        accountInput = (MYDeleteEditText) findViewById(R.id.account_edittext);
        accountInput.setLabeImage(R.drawable.info_icon_phone);
        accountInput.setHideText(R.string.phoneNum_hit);
        accountInput.setTextWatcher(true, false);
        accountInput.setAutoComplete(true);
        accountEditText = this.accountInput.getEditText();
		accountEditText.addTextChangedListener(this);

        passwordInput = (MYDeleteEditText) findViewById(2131427422);
        passwordInput.setLabeImage(R.drawable.info_icon_pwd);
        passwordInput.setHideText(2131100344);
        passwordInput.setTextWatcher(true, false);
        passwordEditText = this.passwordInput.getEditText();
		// Masked text input for the password.
		passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordEditText.addTextChangedListener(this);

		loginButton = (Button) findViewById(R.id.bbl_login_button);
		loginButton.setEnabled(false);
		loginButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            BindOldAccountActivity.this.login();
        }});
		// An optional number from the "mobileNub" extra is appended to the account field. The
		// watcher is already attached, so afterTextChanged runs, but the button stays disabled
		// while the password is empty.
		String mobleNum = getIntent().getStringExtra("mobileNub");
		if (!TextUtils.isEmpty(mobleNum)) {
			accountEditText.append(mobleNum);
		}

	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DatePickerHelper.handleBackPressed(this);
        }
        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Values are read and trimmed when the button is tapped, not taken from the watcher.
	 */
	private void login() {
		this.account = this.accountInput.getContent().trim();
		this.password = this.passwordInput.getContent().trim();
		showLoading();
		String account = this.account;
		String password = this.password;
		ThreeLoginParameters params = this.threeLoginParams;
		ApiCallback<UserInfo> callback = new ApiCallback<UserInfo>() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				BindOldAccountActivity.this.hideLoading();
				BindOldAccountActivity.this.showBindSuccessDialog(userInfo.content);
			}

			// Errors show no message; they only hide the loading indicator.
			@Override
			public void onRequestError(BaseDTO dto) {
				BindOldAccountActivity.this.hideLoading();
			}
		};
		JsonRequest<UserInfo> request = new JsonRequest<>("https://api.shop.example/thruserlogin/BindExistAccount/",
				UserInfo.class, callback.getListener(), callback.getErrorListener());
		HashMap<String, String> map = new HashMap<>();
		// Without ThreeLoginParameters the map stays empty and the body is sent as {}.
		if (params != null) {
			map.put("open_id", params.open_id);
			map.put("nickName", params.nickName);
			map.put("type", params.type.toString());
			map.put("icon", params.icon);
			// The account name goes through PasswordEncoder, just like the password.
			map.put("name", PasswordEncoder.encode(account));
			map.put("password", PasswordEncoder.encode(password));
		}
		request.setBody(GsonUtil.getGson().toJson(map));
		UserApi.addRequest(request);
	}

	private void showBindSuccessDialog(final MYUser user) {
		MYAlertDialog dialog = new MYAlertDialog(this, 2131099825);
		String accountType = "";
		// Requires threeLoginParams to be non-null. Each of the three known login types gets a
		// fixed label, any other type leaves it empty, and the label is formatted into the message
		// string.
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
				BindOldAccountActivity.this.completeLogin(user);
			}
		});
		// The dialog ignores outside taps, cancel and Back, so only its button, which completes
		// the login, closes it.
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
		UserSession.saveUser(user);
		// Stores the trimmed account as entered, not the encoded form sent in the request.
		AccountStore.saveAccount(this.account);
		LoginStateStore.save(Integer.valueOf(1));
		UIUtils.onLoginSuccess((Context) this);
	}
}
