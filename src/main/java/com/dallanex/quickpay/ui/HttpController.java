package com.dallanex.quickpay.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows and dismisses one lazily created, non-cancelable spinner dialog for a given Context.
 */
public class HttpController {
	protected Context context;
	private ProgressDialog mProgressDialog;

	public HttpController(Context context) {
		this.context = context;
	}

	public void dismissDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	// 显示进度条
	public void showDialog(String message) {
		try {
			// The dialog is reused; if it is already showing, the new message is ignored and the
			// old text stays.
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(context);
			}
			if (!mProgressDialog.isShowing()) {
				mProgressDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setMessage(message);
				mProgressDialog.setCancelable(false);
				// The user cannot cancel it, so dismissDialog must be called to remove it.
				mProgressDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
