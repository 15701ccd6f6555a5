/*
 * Shows three social-login buttons and carries a tap through to a signed-in session. WeiBo and QQ
 * taps hand the oauth and oauthlogin listeners to their helpers. A WeiXin tap only starts the
 * helper, and its result comes back as a local broadcast with a "code" extra that MyReceiver
 * passes to WeiXinLoginHelper.login on a new thread. Every path ends in oauthlogin, which builds
 * ThreeLoginParameters on the handler thread and calls threeLogin. The server reply then opens the
 * bind screen or saves the user and opens the main screen. The context must be a BaseActivity, and
 * the host should forward WeiBo activity results and call setCancelReceiver when done.
 */
package com.mia.miababy.uiwidget;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.activity.BaseActivity;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.QQLoginHelper;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserApi.ThreeLoginType;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.WeiBoLoginHelper;
import com.mia.miababy.api.WeiXinLoginHelper;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ThreeLoginDto;
import com.mia.miababy.login.LoginStatus;
import com.mia.miababy.model.AuthToken;
import com.mia.miababy.model.AuthUser;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.QQToken;
import com.mia.miababy.model.QQUserInfo;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.model.ThreeLoginUserInfo;
import com.mia.miababy.model.WeiBoToken;
import com.mia.miababy.model.WeiBoUserInfo;
import com.mia.miababy.model.WeiXinUserInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.OauthListener;
import com.mia.miababy.util.OauthLoginListener;
import com.mia.miababy.utils.ToastUtil;

public class ThreeLoginView extends LinearLayout implements View.OnClickListener {
	private Context mContext;
	private LinearLayout mTopDescLineLinearLayout;
	private SimpleDraweeView mWeiXinLoginButton;
	private SimpleDraweeView mWeiBoLoginButton;
	private SimpleDraweeView mQQLoginButton;
	/**
	 * Registered in initView for the WeiXin success broadcast and kept until setCancelReceiver
	 * unregisters it.
	 */
	private MyReceiver mReceiver;

	public ThreeLoginView(Context context) {
		this(context, null);
	}
	public ThreeLoginView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ThreeLoginView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Kept for inflating the layout and for reaching the LocalBroadcastManager.
		this.mContext = context;

		this.setOrientation(LinearLayout.VERTICAL);

		this.initView();
	}


	/**
	 * Reached only from threeLogin when the server returns a user and no binding is needed: the
	 * session is saved first, then the status is set, then the app leaves for the main screen.
	 */
	final void LoginSuccess(final MYUser user){
		UserSession.saveUser(user);
		LoginStatus.setStatus(1);

		ActivityNavigator.toMain(getContext());
	}


	/**
	 * 初始化控件
	 */
	private void initView() {
		View.inflate(mContext, R.layout.three_login, this);

		mTopDescLineLinearLayout = (LinearLayout) this.findViewById(R.id.view_bottom_layout);
		mWeiXinLoginButton = (SimpleDraweeView) this.findViewById(R.id.weixin_login_button);
		mWeiBoLoginButton = (SimpleDraweeView) this.findViewById(R.id.weibo_login_button);
		mQQLoginButton = (SimpleDraweeView) this.findViewById(R.id.qq_login_button);
		mWeiXinLoginButton.setOnClickListener(this);
		mWeiBoLoginButton.setOnClickListener(this);
		mQQLoginButton.setOnClickListener(this);

		if(this.mReceiver != null) {
			LocalBroadcastManager.getInstance(this.mContext).unregisterReceiver(this.mReceiver);
			this.mReceiver = null;
		}
		this.mReceiver = new MyReceiver();
		// The action string must match the one the WeiXin result sender broadcasts exactly, or
		// MyReceiver never fires.
		LocalBroadcastManager.getInstance(this.mContext).registerReceiver(mReceiver, new IntentFilter("ACTION_WX_LOGIN_SUCEESS"));
	}
	/**
	 * Runs for the WeiXin broadcast. It shows progress, then calls the helper on a new thread, and
	 * the helper reports back through oauthlogin.
	 */
	class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, final Intent intent) {
			if ("ACTION_WX_LOGIN_SUCEESS".equals(intent.getAction())) {
				final String code = intent.getStringExtra("code");
				((BaseActivity)getContext()).showProgress(getContext().getString(R.string.common_loading_text));
				new Thread(new Runnable() {
					@Override
					public void run() {
						WeiXinLoginHelper.login(code,oauthlogin);
					}
				}).start();
			}
		}
	}
	/**
	 * Sends the collected identity to the server. A reply with no content does nothing, a reply
	 * with is_bind set opens the bind screen with the same parameters, and otherwise a returned
	 * user_info completes the login.
	 */
	final void threeLogin(final ThreeLoginParameters parameters){
		UserApi.threeLogin(false, parameters, new ApiCallback<ThreeLoginDto>() {

			@Override
			public void onRequestSuccess(BaseDTO baseDTO) {
				ThreeLoginDto result = (ThreeLoginDto)baseDTO;
				ThreeLoginUserInfo userInfo = result.content;
				if(userInfo == null) return;
				if (userInfo.is_bind) {
					ActivityNavigator.toBind((BaseActivity)getContext(), parameters);
				} else if(userInfo.user_info != null){
					LoginSuccess(userInfo.user_info);
				}
			}

			@Override
			public void onRequestFinish() {
				((BaseActivity)getContext()).hideProgress();
			}

			@Override
			public void onNetworkFailure(VolleyError e) {
				ToastUtil.showToast(R.string.network_error);
			}
		});
	}
	/**
	 * A no-argument Handler posts to the looper of the thread that builds the view, so callbacks
	 * from the WeiXin worker thread get back onto it.
	 */
	Handler handler = new Handler();
	/**
	 * Shared by all three providers. Both callbacks post their work through handler, because on
	 * the WeiXin path they are called from a background thread.
	 */
	OauthLoginListener oauthlogin = new OauthLoginListener(){
		@Override
		public void OauthLoginSuccess(final AuthToken token,final AuthUser user) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ThreeLoginParameters parameters = new ThreeLoginParameters();

					// authtype decides which provider's token and user classes are cast, so a
					// mismatch between authtype and the runtime types throws ClassCastException. A
					// value with no case sends no request.
					switch(token.authtype){
						case 4:
							// WeiXin takes open_id from the user info (unionid), while WeiBo and
							// QQ take it from their tokens.
							parameters.open_id = ((WeiXinUserInfo)user).getUnionid();
							parameters.nickName = ((WeiXinUserInfo)user).getNickname();
							parameters.icon = ((WeiXinUserInfo)user).getHeadimgurl();
							parameters.type = ThreeLoginType.weixin;
							threeLogin(parameters);
							break;
						case 2:
							parameters.open_id = ((WeiBoToken)token).getUid();
							parameters.nickName = ((WeiBoUserInfo)user).getName();
							parameters.icon = ((WeiBoUserInfo)user).getProfile_image_url();
							parameters.type = ThreeLoginType.weibo;
							threeLogin(parameters);
							break;
						case 3:
							parameters.open_id = ((QQToken)token).getOpenid();
							parameters.nickName = ((QQUserInfo)user).getNickname();
							parameters.icon = ((QQUserInfo)user).getFigureurl_qq_2();
							parameters.type = ThreeLoginType.qq;
							threeLogin(parameters);
							break;
					}
				}
			});
		}

		@Override
		public void OauthLoginFail() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					((BaseActivity)getContext()).hideProgress();
					ToastUtil.showToast(R.string.login_failed);
				}
			});
		}
	};
	/**
	 * Passed only to the WeiBo and QQ helpers: success shows progress before oauthlogin fires, and
	 * failure or cancel only shows a toast.
	 */
	private OauthListener oauth = new OauthListener() {

		@Override
		public void OauthSuccess(Object value) {
			((BaseActivity)getContext()).showProgress(getContext().getString(R.string.common_loading_text));
		}

		@Override
		public void OauthFail(Object value) {
			ToastUtil.showToast(R.string.oauth_failed);
		}

		@Override
		public void OauthCancel(Object value) {
			ToastUtil.showToast(R.string.oauth_canceled);
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.weixin_login_button://微信登录
				// No listeners are passed here, because MyReceiver picks up the WeiXin result.
				WeiXinLoginHelper.reset();
				WeiXinLoginHelper.startLogin();
				break;
			case R.id.weibo_login_button://微博登录
				// Stored WeiBo or QQ authorization is cleared before each attempt, and then login
				// starts with both listeners.
				WeiBoLoginHelper.clearAuth((BaseActivity) getContext());
				WeiBoLoginHelper.login((BaseActivity) getContext(),oauth,oauthlogin);
				break;
			case R.id.qq_login_button://QQ登录
				QQLoginHelper.clearAuth(mContext);
				QQLoginHelper.login((BaseActivity)getContext(), oauth,oauthlogin);
				break;
			default:
				break;
		}
	}
	/**
	 * Undoes the registration made in initView, because LocalBroadcastManager otherwise keeps the
	 * receiver after the view is gone.
	 */
	public void setCancelReceiver() {
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
		mReceiver = null;
	}
	
	/**
	 * The host activity must forward its onActivityResult here so the WeiBo helper can finish its
	 * authorization.
	 */
	public void setWeiBoCallbackData(int requestCode, int resultCode, Intent data) {
		WeiBoLoginHelper.onActivityResult(requestCode, resultCode, data);
	}

	public void showTopDescLine(boolean show) {
		mTopDescLineLinearLayout.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
