/*
 * First step of recovering a login password: the user enters an account, and the server replies
 * with the recovery methods on file for it. requestResetMethods posts the account, and
 * openResetMethod picks the next screen from the reply. The screen finishes when it gets a new
 * intent, or when the next step returns RESULT_OK for RESET_REQUEST_CODE.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.ResetPasswordMethod;
import com.mia.miababy.model.ResetMethods;
import com.mia.miababy.network.JsonRequest;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.utils.KeyboardUtils;

import java.util.HashMap;

/**
 * 重置密码  找回登录密码
 */
public class ResetPasswordActivity extends BaseActivity {

	MYDeleteEditText accountInput;
	private Button nextButton;
	/**
	 * Read by both requestResetMethods and openResetMethod. openResetMethod calls equals on it, so
	 * it must be non-null before that runs.
	 */
	String account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_reset_password);
		this.initHeader();
		this.accountInput = (MYDeleteEditText) this.findViewById(R.id.accountInput);
		this.accountInput.setLabelName(R.string.phone_number);
		this.accountInput.setHideText(R.string.input_phone);
		this.accountInput.setTextWatcher(true, false);
		this.nextButton = (Button) this.findViewById(R.id.nextButton);
		this.nextButton.setOnClickListener(new ResetNextClickListener(this));
	}

	// 输入的账号与手机号或邮箱一致时进入对应的找回方式
	static void openResetMethod(ResetPasswordActivity activity, ResetMethods methods) {
		// Matching is an exact string match. A mobile match opens verification with a null
		// account, and an email match passes the account along, for example account equal to
		// methods.email gives openResetPasswordVerify(activity, methods, account). With no match,
		// the list of methods is shown.
		if (!TextUtils.isEmpty(methods.mobile) && activity.account.equals(methods.mobile.toString())) {
			ActivityNavigator.openResetPasswordVerify(activity, methods, null);
		} else if (!TextUtils.isEmpty(methods.email) && activity.account.equals(methods.email)) {
			ActivityNavigator.openResetPasswordVerify(activity, methods, activity.account);
		} else {
			ActivityNavigator.openResetPasswordMethods(activity, methods);
		}
	}

	static void requestResetMethods(ResetPasswordActivity activity) {
		activity.showProgressLoading();
		String account = activity.account;
		Class dtoClass = ResetPasswordMethod.class;
		ApiCallback callback = new ResetPasswordCallback(activity);
		JsonRequest request = new JsonRequest<>("https://api.shop.example/account/resetPassword", dtoClass,
				callback.getListener(), callback.getErrorListener());
		HashMap<String, String> params = new HashMap<>();
		// A null account leaves the map empty, so the body is "{}".
		if (account != null) {
			params.put("name", account);
		}
		request.setBody(GsonUtil.getGson().toJson(params));
		UserApi.addRequest(request);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Focus is requested 200 ms after resuming, through a Handler on the thread running
		// onResume.
		new Handler().postDelayed(new FocusInputRunnable(this), 200L);
	}

	@Override
	public final void initHeader() {
		super.initHeader();
		// header may be null, so its setup is guarded.
		if (this.header != null) {
			this.header.getRightContainer().setVisibility(View.GONE);
			this.header.getTitleTextView().setText(R.string.reset_login_pwd);
			this.header.getLeftContainer().setOnClickListener(new ResetBackClickListener(this));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Any new intent delivered to this instance closes it.
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == ActivityNavigator.RESET_REQUEST_CODE) {
			this.finish();
		}
	}
	
	@Override
    protected void onDestroy() {
	    super.onDestroy();
	    // nextButton is passed to KeyboardUtils.hide as the screen is destroyed.
	    KeyboardUtils.hide(this, this.nextButton);
    }
}
