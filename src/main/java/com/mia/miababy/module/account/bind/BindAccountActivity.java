/*
 * Screen shown after a third-party login, whose parameters arrive as the serializable
 * "ThreeLoginParameters" extra. It shows the nickname and offers binding a new account or an
 * existing one, each opened through ActivityLauncher with those same parameters. A skip link would
 * log in directly through UserApi.otherPlatformLogin with a SkipBindCallback, but onCreate hides
 * it. onResume closes the screen once a session exists, so coming back from a bind flow that
 * logged the user in finishes it.
 */
package com.mia.miababy.module.account.bind;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.module.account.LoginSuccessReceiver;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener {
	Intent intent;
	private ThreeLoginParameters loginParameters;
	private TextView nickNameView;
	private Button bindNewAccountButton;
	private Button bindOldAccountButton;
	TextView skipView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindaccount);
		this.initTitleBar();
		this.intent = this.getIntent();
		// The extra has to be present, because the lines below read nickName from it.
		this.loginParameters = (ThreeLoginParameters) this.getIntent().getSerializableExtra("ThreeLoginParameters");
		this.nickNameView = (TextView) this.findViewById(R.id.mNickname);
		this.nickNameView.setText(this.loginParameters.nickName);
		this.bindNewAccountButton = (Button) this.findViewById(R.id.btn_bindNewaccount);
		this.bindNewAccountButton.setOnClickListener(this);
		this.bindOldAccountButton = (Button) this.findViewById(R.id.btn_bindOldaccount);
		this.bindOldAccountButton.setOnClickListener(this);
		this.skipView = (TextView) this.findViewById(R.id.Skip);
		// setFlags replaces the paint's other flags rather than
		// adding to them.
		this.skipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		this.skipView.setOnClickListener(this);
		// Gone from the start, so the Skip branch of onClick runs only after the view is made
		// visible again.
		this.skipView.setVisibility(View.GONE);
	}

	public void initTitleBar() {
		super.initTitleBar();
		this.mHeader.getTitleTextView().setText(R.string.account_bind);
	}

	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_bindNewaccount: {
				ActivityLauncher.openBindNewAccount(this, this.loginParameters);
				return;
			}
			case R.id.btn_bindOldaccount: {
				ActivityLauncher.openBindOldAccount(this, this.loginParameters, null);
				return;
			}
			case R.id.Skip: {
				// Disabled before the request goes out, so repeated taps can't start a second
				// login while one is pending.
				this.skipView.setEnabled(false);
				UserApi.otherPlatformLogin(Boolean.valueOf(true), this.loginParameters, new SkipBindCallback(this));
			}
		}
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
		// Covers a return from the new- or old-account bind screens after they logged the user in.
		if(UserSession.isLoggedIn()) {
			this.finish();
		}
	}

	/**
	 * Saves the user before broadcasting, so anything reacting to the login-success broadcast
	 * finds the session already set, then opens the default success screen.
	 */
	static void onLoginSuccess(BindAccountActivity activity, MYUser user) {
		UserSession.saveUser(user);
		LoginSuccessReceiver.broadcastLoginSuccess(activity, "Third part login");
		ActivityLauncher.openLoginSuccessDefault(activity);
	}
}
