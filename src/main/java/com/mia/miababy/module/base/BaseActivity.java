/*
 * Base activity for the app's screens. After the privacy protocol is accepted, it reports page
 * resume and pause to Analytics and Umeng under a per-instance UUID and saves a channel code read
 * from the launch URI. It offers a progress dialog, a title-bar hook and a notification bar, and
 * unless allowMultiTouch says otherwise it drops extra pointers and fast repeated taps. It pins
 * the font scale at 1. In finish it opens HomeActivity when a static count of activity starts has
 * reached zero and HomeActivity is not marked as launched.
 */
package com.mia.miababy.module.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.WeiboShare;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.cache.PermissionCache;
import com.mia.miababy.model.HomeNoticeInfo;
import com.mia.miababy.model.MYOnlineConfig;
import com.mia.miababy.module.base.adtip.AdTipHelper;
import com.mia.miababy.module.base.notificationbar.NotificationController;
import com.mia.miababy.module.base.promotionback.PromotionBackManager;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.webview.MYWebViewActivity;
import com.mia.miababy.module.welcome.AdActivity;
import com.mia.miababy.module.welcome.AppLinksActivity;
import com.mia.miababy.module.welcome.AppStartActivity;
import com.mia.miababy.module.welcome.GuideActivity;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.PermissionUtils;
import com.mia.miababy.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.UUID;

public class BaseActivity extends SwipeBackActivity {

    public static final int SETTING_REQUEST_CODE = 1002;

    /**
     * 这些页面 finish 时直接关闭，不检查是否需要打开首页
     */
    private static final Class<?>[] SkipActivity = new Class<?>[] {
            AppStartActivity.class,
            AdActivity.class,
            HomeActivity.class,
            GuideActivity.class,
            AppLinksActivity.class
    };
    /**
     * Static, so every BaseActivity shares it: startActivityForResult raises it and finish lowers
     * it for classes outside SkipActivity.
     */
    private static int sActiveActivityCount = 0;
    /**
     * Set when a HomeActivity is created; while it is true, finish does not start a new
     * HomeActivity.
     */
    private static boolean mHomeActivityIsLaunch = false;

    /**
     * Time from elapsedRealtime of the last ACTION_DOWN that was let through.
     */
    private long mLastActionDownTime;
    private MYProgressDialog mProgressDialog;
    public CommonHeader mHeader;
    public String mUuid;
    private NotificationController mNotificationBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Made on every create, outside the privacy check, so each later Analytics resume and
            // pause call for this page uses the same id.
            mUuid = UUID.randomUUID().toString();
            if(PermissionCache.isPrivacyProtocolAccepted()){
                Analytics.resumePage(this, true, mUuid);
                PushAgent.getInstance(this).onAppStart();
                saveMiaChannelIfNeed();
                Analytics.setLogEnabled(getIntent().getBooleanExtra("from_push_analytics", false));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if(this.getClass() == HomeActivity.class) {
            mHomeActivityIsLaunch = true;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        StatusBarUtils.applyStatusBar(this);

        PromotionBackManager.showPromotionBack(this);

        MYOnlineConfig OnlineConfig = OnlineConfigCache.getOnlineConfig();
        // A missing online config counts as not showing the ad tip.
        AdTipHelper.show(this, OnlineConfig != null ? OnlineConfig.showAdTip() : false);
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();

            if(PermissionCache.isPrivacyProtocolAccepted()) {
                Analytics.resumePage(this, false, mUuid);
                MobclickAgent.onResume(this);
            }

            PromotionBackManager.refreshPromotionBack(this);

            // The optional-permission prompt is skipped on the start screen, in web views and when
            // the app is not in the foreground. A null result means there is nothing to ask.
            if (!(this instanceof AppStartActivity) && !(this instanceof MYWebViewActivity) && PermissionUtils.isAppInForeground(this)) {
                //同步 常用权限
                String[] optionalPermissions = PermissionUtils.getMissingOptionalPermissions();
                if (optionalPermissions != null) {
                    PermissionUtils.showPermissionDialog(this, optionalPermissions);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses mia_channel over from: ?from=x gives x, and ?mia_channel=y&from=x gives y. The code is
     * saved and set only when it is non-empty, but the session tag is set even when it is null or
     * empty. Nothing happens when the intent has no data URI.
     */
    private void saveMiaChannelIfNeed() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        }

        final String miaChannel = uri.getQueryParameter("mia_channel");
        final String from = uri.getQueryParameter("from");

        String channelCode = TextUtils.isEmpty(miaChannel) ? from : miaChannel;

        String push = uri.getQueryParameter("push");

        // Recorded even when the URI lacks push, in which case getQueryParameter gives null.
        Analytics.addPageParam(this, "push", push, mUuid);

        if (!TextUtils.isEmpty(channelCode)) {
            GeneralCache.saveChannelCode(channelCode);
            Analytics.setChannel(channelCode);
        }

        Analytics.setSessionTag(channelCode);
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            if(PermissionCache.isPrivacyProtocolAccepted()) {
                Analytics.pausePage(this, mUuid);
                MobclickAgent.onPause(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * These overloads all end in showProgressLoading(String, boolean); the defaults are no message
     * and cancelable true.
     */
    public void showProgressLoading() {
        showProgressLoading(true);
    }

    public void showProgressLoading(int msg) {
        showProgressLoading(getString(msg));
    }

    public void showProgressLoading(String msg) {
        showProgressLoading(msg, true);
    }

    public void showProgressLoading(boolean cancellable) {
        showProgressLoading(null, cancellable);
    }

    /**
     * A dialog already showing is dismissed and a new one replaces it, so only the latest is on
     * screen.
     */
    public void showProgressLoading(String msg, boolean cancelable) {
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
        mProgressDialog = new MYProgressDialog(this);
        mProgressDialog.setCancelable(cancelable);
        if (msg != null) {
            mProgressDialog.setMessage(msg);
        }
        mProgressDialog.show();
    }

    public void dismissProgressLoading() {
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

	/**
	 * The content layout must contain a CommonHeader with id commonHeader, or this throws; its
	 * left button gets an ActivityFinishClickListener for this activity.
	 */
	public void initTitleBar() {
        mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        mHeader.getLeftButton().setOnClickListener(new ActivityFinishClickListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any event whose action index is not 0, meaning it comes from a second pointer, is
        // consumed here and never reaches the views.
        if (!allowMultiTouch() && ev.getActionIndex() != 0) {
            return true;
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A down within 500 ms of the last accepted one is dropped without resetting the time.
            // With downs at 1000, 1300 and 1600 ms, the 1300 one is dropped and the 1600 one
            // passes, since 600 ms have gone by since 1000.
            long time = SystemClock.elapsedRealtime() - mLastActionDownTime;
            if (!allowMultiTouch() && time < 500) {
                return true;
            }
            mLastActionDownTime = SystemClock.elapsedRealtime();
        }

        return super.dispatchTouchEvent(ev);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //微博授权回调
        if (null != WeiboShare.ssoHandler) {
            // The Weibo SSO handler gets this result once and is then cleared, so later results do
            // not reach it.
            WeiboShare.ssoHandler.authorizeCallBack( requestCode, resultCode, data);
            WeiboShare.ssoHandler = null;
        }
    }

    /**
     * Subclasses return true to receive multi-pointer events and taps closer together than 500 ms.
     */
    protected boolean allowMultiTouch() {
        return false;
    }

    /**
     * Keeps text at its default size whatever font size the system sets. When fontScale is not 1
     * it is forced to 1. From API 17 a configuration context supplies the resources and
     * scaledDensity is reset to density; below that, the existing resources are updated in place.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (res != null && config.fontScale != 1) {
            config.fontScale = 1;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                final Context configurationContext = createConfigurationContext(config);
                res = configurationContext.getResources();
                metrics.scaledDensity = metrics.density * config.fontScale;
            } else {
                res.updateConfiguration(config, metrics);
            }
        }
        return res;
    }

    @Override
    public void finish() {
        // Classes in SkipActivity close at once and leave the counter and the home check alone.
        final Class<?> clazz = getClass();
        for (int i = 0; i < SkipActivity.length; i++) {
            if (clazz == SkipActivity[i]) {
                super.finish();
                return;
            }
        }
        // With no counted starts left and no HomeActivity marked as launched, HomeActivity opens
        // in a fresh task that clears the old one. Leaving the last screen then lands on home.
        if (sActiveActivityCount <= 0 && !mHomeActivityIsLaunch) {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        sActiveActivityCount--;
        if(getClass() == HomeActivity.class) {
            mHomeActivityIsLaunch = false;
        }
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if(PermissionCache.isPrivacyProtocolAccepted()) {
            // saveMiaChannelIfNeed reads getIntent(), not the intent passed in here.
            saveMiaChannelIfNeed();
        }

        // A missing extra counts as false, so ordinary new intents dispatch no login.
        final boolean loginSuccess = intent.getBooleanExtra("from_login_success", false);
        if (loginSuccess) {
            EventDispatcher.dispatchLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.removeTarget(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A failure while saving state is printed instead of thrown.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public boolean translucentStatusBar() {
        return false;
    }

    public int preferredStatusBarStyle() {
        return 0;
    }

    public void setStatusBarStyle(int style) {
        StatusBarUtils.setStatusBarStyle(getWindow(), style);
    }

    public int preferredStatusBarBackgroundColor() {
        return StatusBarUtils.statusBarLightColor;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Counted before the start; finish lowers the count again.
        ++sActiveActivityCount;
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Creates the controller on first use and shows it for the message type. It fills the bar from
     * info and turns auto-hide off, so the bar stays until dismissNotification. info must not be
     * null.
     */
    public void sendNotification(HomeNoticeInfo info) {
        if (mNotificationBarView == null) {
            mNotificationBarView = new NotificationController(this);
        }
        mNotificationBarView.show(info.msgType);
        setNotificationContent(info);
        setNotDismiss(true);
    }

    public void setNotificationContent(HomeNoticeInfo info) {
        if (mNotificationBarView != null) {
            mNotificationBarView.bind(info);
        }
    }

    public void dismissNotification() {
        if (mNotificationBarView != null) {
            mNotificationBarView.hide();
        }
    }

    public void setNotDismiss(boolean noDismiss) {
        if (mNotificationBarView != null) {
            mNotificationBarView.setAutoHide(!noDismiss);
        }
    }
}
