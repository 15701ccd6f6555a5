/*
 * Builds the checkout's modal alert dialogs. Each one has the tips title and the given message,
 * and outside touches and the back key are disabled, so the user must press a button. Each
 * button's action lives in a small listener class in this package, which holds what it needs, such
 * as the activity, the dialog or a callback.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

public class CheckoutDialogs {
	/**
	 * loginSource is handed to the verify listener as a string, and checkoutType becomes that
	 * listener's request code; cancel only dismisses the dialog.
	 */
	public static void showErrorCodeDialog(final String loginSource, final String text, final int checkoutType, final Activity activity) {
		MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
		dialog.setMessage(text);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);

		dialog.setNegativeButton(activity.getString(R.string.cancel), new CheckoutDismissListener());
		dialog.setPositiveButton(activity.getString(R.string.shopping_checkout_go_trueName_verify), new TrueNameVerifyListener(loginSource, activity, checkoutType));

		dialog.show();
	}

	/**
	 * exitActivity and refresh become the single button's finish flag and refresh-result flag.
	 */
	public final static void showFinishDialog(String message, boolean exitActivity, boolean refresh, Activity activity) {
		MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
		dialog.setMessage(message);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setSingleButton(R.string.shopping_cart_I_get_it, new RefreshAndFinishListener(exitActivity, activity, refresh));
		dialog.show();
	}

	public static void showLogoutDialog(String message, Activity activity) {
		MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
		dialog.setMessage(message);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// The single button runs the whole logout sequence in LogoutClickListener.
		dialog.setSingleButton(R.string.shopping_cart_I_get_it, new LogoutClickListener(activity));
		dialog.show();
	}

	public final static void showTipDialog(String message, Activity activity) {
		MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
		dialog.setMessage(message);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// Back only closes the dialog; the other button also finishes the activity.
		dialog.setNegativeButton(activity.getString(R.string.checkout_suning_back_button_text), new DismissDialogListener(dialog));
		dialog.setPositiveButton(activity.getString(R.string.checkout_secondkill_back_cart_button_text), new FinishActivityListener(activity));
		dialog.show();
	}

	/**
	 * Leaving finishes the activity unless from is Cart. Continuing calls the callback overload
	 * that from selects.
	 */
	public static void showConfirmDialogFrom(final String message, final Activity activity, final CheckoutDialogCallback callback, final CheckoutErroHandleUtil.From from) {
		final MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
		dialog.setMessage(message);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setNegativeButton(activity.getString(R.string.checkout_secondkill_back_cart_button_text), new ErrorHandleClickListener(dialog, from, activity));
		dialog.setPositiveButton(activity.getString(R.string.shopping_checkout_continue_pay), new ErrorContinueListener(from, callback));
		dialog.show();
	}

    /**
     * Leaving always finishes the activity; continuing passes isVerifyStatus to
     * continuePay(boolean).
     */
    public static void showConfirmDialog(String text, Activity activity, CheckoutDialogCallback callback, boolean isVerifyStatus) {
        final MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
        dialog.setMessage(text);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setNegativeButton(activity.getString(R.string.checkout_secondkill_back_cart_button_text), new DismissAndFinishListener(dialog, activity));
        dialog.setPositiveButton(activity.getString(R.string.shopping_checkout_continue_pay), new DialogConfirmListener(callback, isVerifyStatus));
        dialog.show();
    }

    /**
     * ErrorContinueListener calls either overload, while DialogConfirmListener only calls the
     * boolean one.
     */
    public interface CheckoutDialogCallback {
		public void continuePay();
		public void continuePay(boolean isVerifyStatus);
	}
}
