/*
 * Shows or hides the soft keyboard for a given view through InputMethodManager.
 */
package com.mia.miababy.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

	public static void showKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}

	public static void hideKeyboard(Context context,View view){
		InputMethodManager manager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
		// Hiding uses the view's window token, so the view must be attached to a window.
		if (manager.isActive()) {
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
