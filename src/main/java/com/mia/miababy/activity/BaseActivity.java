/*
 * Base for the app's activities. It records analytics and Umeng page events on each lifecycle
 * step, reads the launch channel from the intent data and tracks how many activities are alive.
 * finish() opens the home page when the last activity that isn't one of the entry pages closes. It
 * also drops a second tap within 500 ms, keeps the default configuration on the resources, passes
 * results to a pending SSO handler and shows one progress dialog at a time.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.mia.analytics.core.Analytics;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.AuthCallbackHolder;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.prefs.AdStatistics;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends SwipeBackActivity {
    /**
     * Incremented in onCreate and decremented in finish; shared by every activity that extends
     * this class.
     */
    private static int activeCount = 0;

    /**
     * 关闭时不跳转首页的activity
     */
    private static final Class<?>[] activityClasses = new Class<?>[] { AppStartActivity.class, AdActivity.class, HomeActivity.class,GuideActivity.class };

    /**
     * activity的pageId用来标记analytics中的activity，值为 自动生成的uuid
     */
    protected String pageId;
    /**
     * When true, the page-start and page-end events in onResume and onPause are skipped and only
     * the session calls are made.
     */
    private boolean usesCustomPageTracking = false;

    private MYProgressDialog progressDialog;
    protected CommonHeader header;

    /**
     * Reads the channel from the "from" query parameter of the data URI, falling back to
     * "mia_channel"; it is saved only when non-empty, but the launch source is set even when
     * empty.
     */
    private void recordChannel() {
		Uri data = getIntent().getData();
		if (data != null) {
			String channel = data.getQueryParameter("from");
			if (TextUtils.isEmpty(channel)) {
				channel = data.getQueryParameter("mia_channel");
			}
			if (!TextUtils.isEmpty(channel)) {
				AdStatistics.saveChannel(channel);
				Analytics.setChannel(channel);
			}
			Analytics.setLaunchFrom(channel);
		}
	}

    /**
     * Dismisses any dialog still showing before creating a new one, so only one is visible; a null
     * message leaves the dialog's default text.
     */
    public final void showProgressDialog(String msg, boolean isCancelable){
        if(this.progressDialog != null && this.progressDialog.isShowing()){
            this.progressDialog.dismiss();
        }
        this.progressDialog = new MYProgressDialog(this);
        this.progressDialog.setCancelable(isCancelable);
        if(msg != null){
            this.progressDialog.setMessage(msg);
        }
        this.progressDialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Needs a CommonHeader with id header in the layout, because it is used without a null check.
     */
    public void initHeader(){
        this.header = (CommonHeader) this.findViewById(R.id.header);
        this.header.getLeftButton().setOnClickListener(new BaseBackClickListener(this));
    }

    public final void showProgress(String msg){
        this.showProgressDialog(msg, true);
    }

    public final void enableCustomPageTracking(){
        this.usesCustomPageTracking = true;
    }

    public final void showLoading(){
        this.showProgressDialog(null, true);
    }

    public final void hideProgress(){
        if(this.progressDialog != null && this.progressDialog.isShowing()){
            this.progressDialog.dismiss();
        }
    }

    /**
     * Subclasses return true to turn off the tap guard in dispatchTouchEvent.
     */
    protected boolean shouldSkipTapGuard(){
        return false;
    }

    /**
     * The entry pages finish normally. Any other activity that brings the count to zero or below
     * opens the home page first, so closing the last page doesn't leave the app empty.
     */
    @Override
    public void finish() {
        activeCount--;
        Class<?> c = this.getClass();
        for (int i = 0; i < activityClasses.length; ++i) {
            if (c == activityClasses[i]) {
                super.finish();
                return;
            }
        }

        if (activeCount <= 0) {
            ActivityNavigator.startHomeActivity(this);
        }
        super.finish();
    }

    private long lastTouchTime;

    /**
     * Unless the guard is off, events whose action index is not 0 are consumed without being
     * dispatched. A down within 500 ms of the last accepted down is also consumed: with downs at
     * 1000 ms and 1300 ms, the second is dropped and 1000 ms stays the reference, so a down at
     * 1600 ms passes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.shouldSkipTapGuard() || ev.getActionIndex() == 0) {
            boolean isFirstHandle = false;
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                long dur = SystemClock.elapsedRealtime() - lastTouchTime;
                if (this.shouldSkipTapGuard() || dur >= 500) {
                    lastTouchTime = SystemClock.elapsedRealtime();
                }else {
                    isFirstHandle = true;
                }
            }

            return isFirstHandle || super.dispatchTouchEvent(ev);
        }

        return true;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Resets the configuration to its defaults on every call, so text keeps its default size
        // whatever the system setting is.
        Configuration config = new Configuration();
        config.setToDefaults(); // fontScale is already reset by this line
        try {
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pending SSO handler gets the result once and is then cleared, so later results don't
        // reach it.
        if (AuthCallbackHolder.ssoHandler != null) {
            AuthCallbackHolder.ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            AuthCallbackHolder.ssoHandler = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new random id per instance, used for every analytics resume and pause of this
        // activity.
        pageId = UUID.randomUUID().toString();
        try {
            Analytics.onActivityResume(this, true, pageId);
        } catch (Exception ex) {
        }

        activeCount++;

        recordChannel();

        Analytics.setFromPush(getIntent().getBooleanExtra("from_push_analytics", false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.recordChannel();
        // Re-reads the channel from the new intent, and turns the login and camera-post flags into
        // event bus posts.
        if(intent.getBooleanExtra("from_login_success", false)) {
            EventBus.postLoginSuccess();
        }

        if(intent.getBooleanExtra("from_camera_post",false)){
        	MYGroupData subject = (MYGroupData)intent.getSerializableExtra("subject");
        	if(subject != null){
        		EventBus.postGroupData(subject);
        	}
        	// The flag is cleared on the intent so the same subject isn't posted again if this
        	// intent is processed a second time.
        	intent.putExtra("from_camera_post", false);
        }
 
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();

            Analytics.onActivityPause(this, pageId);

            if(this.usesCustomPageTracking) {
                MobclickAgent.onPause(this);
            } else{
                MobclickAgent.onPageEnd(getClass().toString());
                MobclickAgent.onPause(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();

            Analytics.onActivityResume(this, false, pageId);
            if(this.usesCustomPageTracking) {
                MobclickAgent.onResume(this);
            } else {
                MobclickAgent.onPageStart(getClass().toString());
                MobclickAgent.onResume(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
