/*
 * Asks a user who signed in through a third-party account to bind it to an existing account or
 * create a new one. The login parameters come from the "ThreeLoginParameters" intent extra; the
 * two buttons open the matching screens with them, and the hidden send-code text registers
 * directly through BindPhoneCallback. On a successful bind the user is saved, the login is
 * announced and the launching intent is returned as the result. If the user is already logged in
 * on resume, the page closes.
 */
package com.mia.miababy.activity;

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
import com.mia.miababy.prefs.UserPrefs;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBus;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener {

	private TextView nicknameText;
	private Button existingAccountButton;
	private Button newAccountButton;
	private ThreeLoginParameters loginParams;
	TextView sendCodeText;
    /**
     * The intent this page was started with, returned as the result by onBindSuccess.
     */
    Intent originalIntent;

    /**
     * Saves the user, sets the login status to 1 and posts the login event before finishing with
     * the original intent.
     */
    static void onBindSuccess(BindAccountActivity activity, MYUser user) {
        UserSession.saveUser(user);
        UserPrefs.setLoginStatus(Integer.valueOf(1));
        EventBus.postLoginSuccess();
        ActivityNavigator.finishWithResult(activity, activity.originalIntent);
    }

    @Override
    public final void initHeader(){
        super.initHeader();
        header.getTitleTextView().setText(R.string.bind_account);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.existing_account_button:
			ActivityNavigator.startBindExistAccountActivity(this, loginParams);
			break;
		case R.id.new_account_button:
            ActivityNavigator.startBindNewAccountActivity(this, loginParams, null);
			break;
		case R.id.send_code_text:
			// Disabled before the request so it can't be tapped again while the request is
			// running.
			sendCodeText.setEnabled(false);
		    UserApi.registerWithThreeLogin(Boolean.valueOf(true), loginParams, new BindPhoneCallback(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.setContentView(R.layout.activity_bind_account);
        this.initHeader();
        this.originalIntent = getIntent();

	    // The nickname is read without a null check, so this extra must be present.
	    loginParams = (ThreeLoginParameters) getIntent().getSerializableExtra("ThreeLoginParameters");
	    nicknameText = (TextView) findViewById(R.id.nickname_text);
	    nicknameText.setText(loginParams.nickName);

	    existingAccountButton = (Button) findViewById(R.id.existing_account_button);
	    existingAccountButton.setOnClickListener(BindAccountActivity.this);

	    newAccountButton = (Button) findViewById(R.id.new_account_button);
	    newAccountButton.setOnClickListener(BindAccountActivity.this);

	    sendCodeText = (TextView) findViewById(R.id.send_code_text);
	    sendCodeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	    sendCodeText.setOnClickListener(this);
		// Hidden, so its registration path only runs if something makes it visible.
		sendCodeText.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes the page once a session exists, for example after a bind finished on the
		// existing-account or new-account screen.
		if(UserSession.isLoggedIn()){
			finish();
		}
	}
}
