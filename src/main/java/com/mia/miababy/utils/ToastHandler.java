/*
 * Shows ImageSaver's current result message as a short toast on the handler's Looper thread, and
 * skips it when no application context exists.
 */
package com.mia.miababy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mia.commons.AppContext;

final class ToastHandler extends Handler {

	@Override
	public final void handleMessage(final Message msg) {
		Context context = AppContext.getContext();
		if (context != null) {
			Toast.makeText(context, ImageSaver.saveResultMessage, Toast.LENGTH_SHORT).show();
		}
	}

}
