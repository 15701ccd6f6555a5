/*
 * Lets a user pick how to reset a forgotten password, based on the ResetMethods passed in the
 * starting Intent. onCreate shows a masked mobile row, a masked email link, or a "no method"
 * panel, depending on which contact fields are non-empty. onClick then either requests an SMS code
 * through UserApi or posts the email address to the reset-mail endpoint, with ResetMobileCallback
 * and ResetEmailCallback handling the replies. onActivityResult closes this screen once the reset
 * screen it launched reports success. When pendingLogin is set, onStart forwards to LoginActivity.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequestListener;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.ResetMethods;
import com.mia.miababy.net.ApiJsonRequest;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.DatePickerHelper;
import com.mia.miababy.util.GsonUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 重置密码方式
 *
 */
public class ResetPasswordMethodsActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout noMethodsLayout;
	private LinearLayout mobileLayout;
	
	private TextView mobileTipText, emailLink, tipText;
	private View divider;
	ResetMethods resetMethods;
	
	/**
	 * Read only in onStart. While false, coming back to the foreground does nothing extra.
	 */
	boolean pendingLogin = false;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result from the resetPasswordRequest screen closes this one, so
		// cancelling there returns the user here to pick another method.
		if (resultCode == RESULT_OK && requestCode == ActivityNavigator.resetPasswordRequest) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private static String maskEmail(String email) {
    	boolean isEmail = false;
    	try {
			String enter = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"; 
			// Any exception from matching leaves isEmail false, so the unmasked string is
			// returned.
			isEmail = Pattern.compile(enter).matcher(email).matches();
		} catch (Exception e) {
		}
    	
    	if (isEmail) {
    		String[] emails = email.split("@");
        	// replaceAll swaps the whole local part for "******@", and the domain is appended
        	// after it.
        	return emails[0].replaceAll(emails[0],"******@") + emails[1];
    	} 
    	else {
    		return email;
    	}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_method);
		
		this.initHeader();
		// Null when the extra is absent. That case falls to the "no method" panel below.
		this.resetMethods = (ResetMethods)this.getIntent().getSerializableExtra("ResetMethods");
		
		this.tipText = (TextView)findViewById(R.id.tipText);
		this.mobileLayout = (LinearLayout)findViewById(R.id.mobileLayout);
		this.mobileTipText = (TextView)findViewById(R.id.mobileTipText);
		this.emailLink = (TextView)findViewById(R.id.emailLink);
		this.noMethodsLayout = (RelativeLayout)findViewById(R.id.noMethodsLayout);
		this.divider = findViewById(R.id.devider);
		
		if (resetMethods != null) {
			if (!TextUtils.isEmpty(resetMethods.mobile)) {
				String number = resetMethods.mobile;
				// Expects a number of at least 11 characters and keeps the first three and last
				// four. For example, "13812345678" becomes "138****5678".
				number = number.substring(0,3) + number.substring(3,7).replaceAll(number.substring(3,7),"****") + number.substring(7,11);
				this.mobileTipText.setText(getString(R.string.resetpwd_mobile_code_tip, number));
				this.mobileLayout.setVisibility(View.VISIBLE);
				this.divider.setVisibility(View.VISIBLE);
			}
			if(!TextUtils.isEmpty(resetMethods.email)) {
				String email = maskEmail(resetMethods.email);
				this.emailLink.setText(getString(R.string.resetpwd_email_tip, email));
				this.emailLink.setVisibility(View.VISIBLE);
			}
			// Both fields empty means neither row was made visible, so the contact-us panel is
			// shown instead.
			if (TextUtils.isEmpty(resetMethods.mobile) && TextUtils.isEmpty(resetMethods.email)) {
				this.tipText.setText(R.string.reset_pwd_no_method_tip);
				this.noMethodsLayout.setVisibility(View.VISIBLE);
			}
		} else {
			this.tipText.setText(R.string.reset_pwd_no_method_tip);
			this.noMethodsLayout.setVisibility(View.VISIBLE);
		}
				
		this.mobileLayout.setOnClickListener(this);
		this.emailLink.setOnClickListener(this);
		this.noMethodsLayout.setOnClickListener(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Reuses the incoming Intent, retargeted at LoginActivity. CLEAR_TOP removes any
		// activities above an existing LoginActivity in the task.
		if (this.pendingLogin) {
			Intent intent = this.getIntent();
			intent.setClass(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
		}
	}

	@Override
	public final void initHeader() {
		super.initHeader();
		if(header != null){
			header.getRightContainer().setVisibility(View.GONE);
			header.getTitleTextView().setText(R.string.reset_pwd);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mobileLayout:
			this.showProgress(getString(R.string.send_mail_tip));
			new UserApi();
			// The code is requested for the mobile already shown on this row. The progress dialog
			// is expected to be closed by ResetMobileCallback.
			UserApi.sendResetPasswordCode(resetMethods.mobile, new ResetMobileCallback(this));
			break;
		case R.id.emailLink:
			this.showLoading();
			String email = resetMethods.email;
			ApiRequestListener callback = new ResetEmailCallback(this);
			// The JSON body holds a single "email" field. The request is queued through UserApi,
			// and the reply goes to ResetEmailCallback.
			ApiJsonRequest request = new ApiJsonRequest<>("https://api.shop.example/account/resetPasswordSendEmail",
					BaseDTO.class, callback.getListener(), callback.getErrorListener());
			HashMap<String, String> params = new HashMap<>();
			params.put("email", email);
			request.setBody(GsonUtil.getGson().toJson(params));
			UserApi.addRequest(request);
			break;
		case R.id.noMethodsLayout:
			// Reached only when the panel is visible, meaning no reset method exists. It points
			// the user to customer support.
			DatePickerHelper.showMessageDialog(this,this.getString(R.string.reset_pwd_contact_us));
			break;
		default:
			break;
		}		
	}
}
