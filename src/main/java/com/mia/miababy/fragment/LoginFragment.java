/*
 * Runs the login screen: two clearable input widgets collect the account and password, and the
 * login button can be pressed only while both hold text. A click checks both values again, shows
 * progress, and posts the encoded credentials to the login endpoint as a JSON body. A returned
 * user is stored, the typed account is saved as the last login name, login type 1 is recorded and
 * navigation ends the login flow. onCreate loads the last login name and sets isFirst, which
 * process() needs before it prefills the account field. setRegistrNUm can instead supply a
 * registered number that overrides the field after a delay.
 */
package com.mia.miababy.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.activity.BaseActivity;
import com.mia.miababy.activity.LoginActivity;
import com.mia.miababy.api.ResponseHandler;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserManager;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.network.ApiRequest;
import com.mia.miababy.prefs.AppPreferences;
import com.mia.miababy.prefs.LoginPreferences;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.uiwidget.ThreeLoginView;
import com.mia.miababy.util.EncodeUtils;
import com.mia.miababy.util.GsonUtils;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.util.NavigationUtils;
import com.mia.miababy.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment implements TextWatcher,View.OnClickListener{

	MYDeleteEditText userNumber,password;
	Activity activity;
	EditText nubEditText;
	private EditText pwdEdit;
	Button btn_login;
	private TextView wjpwd;
	private String userName;
	/**
	 * Set only by setRegistrNUm with a non-empty value; once set it stops process() from
	 * prefilling the last login name.
	 */
	String mRegisterNub;

	private LinearLayout ll_login_fragment;

	/**
	 * True from onCreate until the first onResume; process() prefills the account only while it is
	 * still true.
	 */
	private boolean isFirst=false;

	private ThreeLoginView mThreeLoginView;

	@Override
	public int getContentLayout() {
		return R.layout.login_fragment;
	}


	@SuppressLint("InlinedApi")
	private void initView(View findViewById) {
		activity=getActivity();
		ll_login_fragment = (LinearLayout) findViewById.findViewById(R.id.ll_login_fragment);
		ll_login_fragment.setOnClickListener(this);
		userNumber = (MYDeleteEditText) findViewById.findViewById(R.id.userNumber);
		userNumber.setLabeImage(R.drawable.user_img);
		userNumber.setHideText(R.string.login_phone_or_username);
		userNumber.setTextWatcher(true,false);
		userNumber.setAutoComplete(true);
		nubEditText = userNumber.getEditText();
		nubEditText.addTextChangedListener(this);

		password = (MYDeleteEditText) findViewById.findViewById(R.id.password);
		password.setLabeImage(R.drawable.password_img);
		password.setHideText(R.string.login_password);
		password.setTextWatcher(true,false);
		pwdEdit = password.getEditText();
		// Combining the text class with the password variation masks the typed characters.
		pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Both fields report to this fragment, so afterTextChanged re-checks the button whenever
		// either field changes.
		pwdEdit.addTextChangedListener(this);

		wjpwd = (TextView) findViewById.findViewById(R.id.wjpwd);
		wjpwd.setOnClickListener(this);

		// 登陆
		btn_login = (Button)findViewById.findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		//三方登陆
		mThreeLoginView = (ThreeLoginView) findViewById.findViewById(R.id.three_login_view);
	}

	private void loginNet(String userNubStr, String passWordStr) {
        // The account is checked before the password, so when both are empty only the
        // empty-account toast is shown.
        if (userNubStr.length()<=0)
        {
            ToastUtils.show(R.string.login_user_empty);
        }
        else if (passWordStr.length()<=0)
        {
			ToastUtils.show(R.string.login_password_empty);
        }
        else
        {
            requestData(userNubStr, passWordStr);
        }
	}

	/**
	 * The host activity is cast to BaseActivity here and in onRequestFinish, so this screen must
	 * be hosted by a BaseActivity.
	 */
	private void requestData(String userNubStr, String passWordStr) {
        ((BaseActivity)activity).showProgress(getString(R.string.logging));

		ResponseHandler<UserInfo> handler = new ResponseHandler<UserInfo>() {

            @Override
            public void onNetworkFailure(VolleyError error) {
				ToastUtils.show(R.string.network_error);
            }

            @Override
            public void onRequestFinish() {
                // Re-enables the button and hides the progress shown at the start of requestData;
                // the null check skips hiding when no activity was captured in initView.
                btn_login.setClickable(true);
				if (activity != null){
					((BaseActivity)activity).hideProgress();
				}
            }

            @Override
            public void onRequestSuccess(BaseDTO baseDTO) {
                UserInfo userinfo = (UserInfo) baseDTO;
				// A null response body produces no login and no message.
				if (userinfo != null)
				{
					LoginSuccess(userinfo.user);
				}
            }
        };


        ApiRequest httpRequest = new ApiRequest<UserInfo>("https://api.store.example/account/login/",UserInfo.class,
                handler.getListener(),handler.getErrorListener());
        Map<String, String> paramsMap = new HashMap<String, String>();

		// Both values go through EncodeUtils.encode and are then serialized by Gson into one JSON
		// object with the keys name and password.
		paramsMap.put("name", EncodeUtils.encode(userNubStr));
		paramsMap.put("password", EncodeUtils.encode(passWordStr));
        String body = GsonUtils.getGson().toJson(paramsMap);
        httpRequest.setBody(body);
        UserApi.send(httpRequest);
    }

    /**
     * The saved login name is read from the account field, not from the returned user, and the
     * current user is set before the login screen is finished.
     */
    final void LoginSuccess(MYUser user) {
        UserManager.setCurrentUser(user);
        AppPreferences.saveLastLoginName(userNumber.getContent());
        LoginPreferences.setLoginType(1);
        NavigationUtils.finishLogin((Context) this.getActivity());
    }
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_login_fragment: {
			KeyboardUtils.toggleSoftInput(getActivity(), view);
			break;
		}
		case R.id.btn_login: {
			String userNubStr = userNumber.getContent();
			String passWordStr = password.getContent();
			loginNet(userNubStr, passWordStr);

			break;
		}
		case R.id.wjpwd: {
			NavigationUtils.openForgetPassword(getActivity());
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: account "a" and empty password gives a gray, unclickable button; once the
		// password has any character the button becomes clickable with the login background.
		if(userNumber.getContent().length()>0&&password.getContent().length()>0)
		{
			btn_login.setClickable(true);
			btn_login.setBackgroundResource(R.drawable.btn_login);
		}else 
		{
			btn_login.setClickable(false);
			btn_login.setBackgroundResource(R.drawable.button_gray_selector);
		}
	}





	@Override
	public void process() {
		// Uses the name read in onCreate, and only when no registered number was passed in; append
		// adds to any text already in the field.
		if (isFirst&&TextUtils.isEmpty(mRegisterNub)) {
			nubEditText.append(userName);
		}
	}




	@Override
	public void setListeners() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		mThreeLoginView.setWeiBoCallbackData(requestCode, resultCode, data);
	}

	@Override
	public void findViews(View findViewById) {
		initView(findViewById);
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		mThreeLoginView.setCancelReceiver();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userName = AppPreferences.getLastLoginName();

		isFirst=true;
	}


	@Override
	public void onResume() {
		super.onResume();
		if(isFirst)
		{
			isFirst=!isFirst;
		}
		// The two checks together hide the clear button of each unfocused field: if the account
		// has focus only the password's button is hidden, and if neither field has focus both are
		// hidden.
		if(nubEditText.isFocused())
			((MYDeleteEditText)password).getBtn_clear().setVisibility(View.GONE);
		else
			((MYDeleteEditText)userNumber).getBtn_clear().setVisibility(View.GONE);
		if(pwdEdit.isFocused())
			((MYDeleteEditText)userNumber).getBtn_clear().setVisibility(View.GONE);
		else
			((MYDeleteEditText)password).getBtn_clear().setVisibility(View.GONE);
		// The 200 ms delay lets the screen settle before focus moves; an empty account gets focus,
		// otherwise the password does, and the keyboard is then toggled.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(password==null||userNumber==null)
					return;
				if(userNumber.getContent().isEmpty())
					userNumber.requestFocus();
				else

					password.requestFocus();
				if(getActivity()!=null){
					KeyboardUtils.toggleSoftInput(getActivity(), password);
				}
			}
		}, 200);


	}


	@Override
	public void onStart() {
		super.onStart();
		((MYDeleteEditText)userNumber).getBtn_clear().setVisibility(View.GONE);
		((MYDeleteEditText)password).getBtn_clear().setVisibility(View.GONE);

	}
	/**
	 * Null or empty input is ignored. After 200 ms the number replaces the account text,
	 * LoginActivity.account is cleared (so the host must be a LoginActivity), the account clear
	 * button is hidden and focus moves to the password.
	 */
	public void setRegistrNUm(String userNum){
		if(!TextUtils.isEmpty(userNum)){
			mRegisterNub = userNum;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(nubEditText==null||activity==null)
						return;
					nubEditText.setText(mRegisterNub);
					((LoginActivity)activity).account = "";
					if(userNumber==null||password==null)
						return;
					((MYDeleteEditText)userNumber).getBtn_clear().setVisibility(View.GONE);
					password.requestFocus();
				}
			}, 200);
		}
	}
}
