package com.mia.commons;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own.
 */
public final class AppContext {
	private static Context sContext;

	public static void setContext(Context context) {
		sContext = context;
	}

	public static Context getContext() {
		return sContext;
	}
}
