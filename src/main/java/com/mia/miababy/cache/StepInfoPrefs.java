/*
 * Keeps one flag in the "step_info" file, false until enableStepSwitch sets it; nothing here sets
 * it back.
 */
package com.mia.miababy.cache;

@CacheName(cacheName = "step_info")
public final class StepInfoPrefs extends PrefsBase {

	public static boolean isStepSwitchOn() {
		return getPrefs().getBoolean("step_swith", false);
	}
	
	public static void enableStepSwitch(){
		getPrefs().edit().putBoolean("step_swith", true).commit();
	}
	
}
