/*
 * Callback base class with empty methods; subclasses override only the events they need.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;

public class OnClickInputTokenListener {

	public void onInputToken(String coupon_code, Dialog shareDailog) {
		
	}
	
	public void onShareFrinds(boolean onlyDescription, Dialog shareDailog) {
		
	}
	
}
