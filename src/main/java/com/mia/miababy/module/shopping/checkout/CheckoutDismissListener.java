/*
 * Dialog button listener that only dismisses the clicked dialog, leaving the activity running.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.DialogInterface;

/**
 * 关闭窗口的监听器
 */
final class CheckoutDismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
