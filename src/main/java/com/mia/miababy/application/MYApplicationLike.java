/*
 * Receives the real application's lifecycle through Tinker. Attaching the base context installs
 * MultiDex and then Tinker support, and onCreate runs AppInitializer and registers this object for
 * activity callbacks. It remembers the latest resumed BaseActivity so that showView and hideView
 * can attach overlays to that activity's window. It also pins the font scale of returned resources
 * to 1.0.
 */
package com.mia.miababy.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.module.base.BaseActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;

public class MYApplicationLike extends DefaultApplicationLike implements Application.ActivityLifecycleCallbacks {

	/**
	 * Set in onCreate only after AppInitializer.initialize returns, so instance() is null while
	 * that initialization runs.
	 */
	private static MYApplicationLike instance = null;

	private BaseActivity activity;

	public MYApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
		super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppInitializer.initialize(this.getApplication());
		instance = this;
		registerActivityLifecycleCallback(this);
	}

	public static MYApplicationLike instance() {
		return instance;
	}

	@Override
	public void onBaseContextAttached(Context base) {
		super.onBaseContextAttached(base);
		this.getApplication();
		MultiDex.install(base);
		Beta.installTinker(this);
	}

	public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
		Application application = this.getApplication();
		application.registerActivityLifecycleCallbacks(callbacks);
	}

	@Override
	public Resources getResources(Resources resources) {
		Resources ret = super.getResources(resources);
		if (ret != null) {
			Configuration configuration = ret.getConfiguration();
			if (configuration != null) {
				// Any font scale other than 1.0 is reset, so a system font size setting of 1.3
				// still renders text at 1.0 in this app.
				if (configuration.fontScale != 1.0f) {
					configuration.fontScale = 1.0f;
					ret.updateConfiguration(configuration, ret.getDisplayMetrics());
				}
			}
		}
		return ret;
	}

	public void showView(View view) {
		// The remembered activity is replaced only on the next BaseActivity resume, so it may
		// already be finishing; in that case the view is silently not added.
		if(this.activity != null && !this.activity.isFinishing()) {
			ViewGroup decorView = (ViewGroup)this.activity.getWindow().getDecorView();
			// Added to the window's decor view at full width and content height.
			decorView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	public void hideView(View view) {
		if(this.activity != null && !this.activity.isFinishing()) {
			ViewGroup decorView = (ViewGroup)this.activity.getWindow().getDecorView();
			// Removing only when present makes this a no-op if the view sits in another activity's
			// window or was already removed.
			if(decorView.indexOfChild(view) != -1) {
				decorView.removeView(view);
			}
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Only BaseActivity instances are tracked; resuming any other activity leaves the previous
		// one in place.
		if(activity instanceof BaseActivity) {
			this.activity = (BaseActivity)activity;
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}
}
