package com.mia.miababy.module.welcome;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by AppInitializer once the privacy protocol is accepted; it reacts to no lifecycle
 * event of its own.
 */
public final class WelcomeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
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
