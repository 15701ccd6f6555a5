/*
 * A compound view holding third-party login buttons. QQ and Weibo go through their login wrappers
 * with one shared pair of listeners, while WeChat sends an auth request whose result arrives as a
 * local broadcast caught by WxLoginReceiver. The receiver is registered when the view is built, so
 * the owner must call unregisterWxReceiver when done, as both login screens do in onDestroy. Weibo
 * results come back through the host's onActivityResult, which must forward them to
 * handleActivityResult.
 */
package com.mia.miababy.module.account.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.api.QqLogin;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.WeiboLogin;
import com.mia.miababy.api.WeixinLogin;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;

public class ThreeLoginView extends LinearLayout implements View.OnClickListener {
    private LinearLayout topDescLine;
    private SimpleDraweeView weixinButton;
    private SimpleDraweeView weiboButton;
    private SimpleDraweeView qqButton;

    private Context context;
    private WxLoginReceiver wxReceiver;

    Handler handler = new Handler();

    public ThreeLoginView(Context context) {
        this(context, null);
    }

    public ThreeLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setOrientation(VERTICAL);
        View.inflate(context, R.layout.three_login_view, this);

        this.topDescLine = (LinearLayout) this.findViewById(R.id.top_desc_line);
        weixinButton = (SimpleDraweeView) this.findViewById(R.id.weixin_login_button);
        weiboButton = (SimpleDraweeView) this.findViewById(R.id.weibo_login_button);
        qqButton = (SimpleDraweeView) this.findViewById(R.id.qq_login_button);
        weixinButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);

        // When true, the QQ and Weibo buttons and their spacers are hidden, leaving only WeChat.
        boolean isOtherPackage = AppInitializer.isOtherPackage();
        qqButton.setVisibility(isOtherPackage ? View.GONE : View.VISIBLE);
        this.findViewById(R.id.qq_login_space).setVisibility(isOtherPackage ? View.GONE : View.VISIBLE);
        weiboButton.setVisibility(isOtherPackage ? View.GONE : View.VISIBLE);
        this.findViewById(R.id.weibo_login_space).setVisibility(isOtherPackage ? View.GONE : View.VISIBLE);

        if(wxReceiver != null){
            LocalBroadcastManager.getInstance(context).unregisterReceiver(wxReceiver);
            wxReceiver = null;
        }
        wxReceiver = new WxLoginReceiver();
        // The action string must match the sender's action character for character; the local
        // manager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(context).registerReceiver(wxReceiver, new IntentFilter("ACTION_WX_LOGIN_SUCEESS"));
    }

    public final void showTopDescLine(boolean show) {
        topDescLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void unregisterWxReceiver() {
        // Sets the field to null afterwards; the owner calls this when it is destroyed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(wxReceiver);
        this.wxReceiver = null;
    }

    /**
     * The same two listeners serve both QQ and Weibo login.
     */
    private QqLogin.LoginListener qqCallback = new ThreeLoginAuthListener(this);

    QqLogin.LoginCallback weiboListener = new ThreeLoginTokenListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq_login_button:
                // The view's context is cast to BaseActivity, so this view must sit in one.
                QqLogin.login((BaseActivity) this.getContext(), qqCallback,weiboListener);
                break;
            case R.id.weibo_login_button:
                // The SSO handler is created before authorize is called.
                WeiboLogin.createSsoHandler((BaseActivity) this.getContext());
                WeiboLogin.authorize((BaseActivity) getContext(), qqCallback,weiboListener);
                break;
            case R.id.weixin_login_button:
                // WeChat is initialised just before each request; the reply comes back through
                // WxLoginReceiver, not through a listener here.
                WeixinLogin.init();
                WeixinLogin.sendAuthRequest();
                break;
        }
    }

    static void requestThirdPartyLogin(ThreeLoginView view, ThreeLoginParameters parameters) {
        // Sends the platform parameters to the server; ThreeLoginCallback gets both this view and
        // the same parameters.
        UserApi.otherPlatformLogin(Boolean.FALSE, parameters, new ThreeLoginCallback(view, parameters));
    }

    static void onThirdPartyLoginSuccess(ThreeLoginView view, MYUser user) {
        // Unlike the password screens, no latest login account is saved here.
        UserSession.saveUser(user);
        LoginSuccessReceiver.broadcastLoginSuccess(view.getContext(), "Third part login");
        ActivityLauncher.openLoginSuccessDefault(view.getContext());
    }

    final class WxLoginReceiver extends BroadcastReceiver {
        /**
         * Exposes the outer view to code that holds this receiver, such as the
         * ThreeLoginBindRunnable it starts.
         */
        final ThreeLoginView view = ThreeLoginView.this;

        private WxLoginReceiver() {
            super();
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Reads the auth code, shows progress, then runs ThreeLoginBindRunnable on a new
            // background thread, passing it this receiver and the code.
            if("ACTION_WX_LOGIN_SUCEESS".equals(intent.getAction())) {
                String code = intent.getStringExtra("code");
                ((BaseActivity) getContext()).showProgressLoading(ThreeLoginView.this.getContext().getString(R.string.logining));
                new Thread(new ThreeLoginBindRunnable(this, code)).start();
            }
        }

    }

    public static void handleActivityResult(int requestCode, int resultCode,Intent data) {
        // Called from both login screens' onActivityResult; only the Weibo handler receives the
        // result.
        WeiboLogin.handleAuthResult(requestCode, resultCode,data);
    }
}
