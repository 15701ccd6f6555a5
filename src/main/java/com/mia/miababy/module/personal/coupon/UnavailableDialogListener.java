/*
 * Closes the coupon-unavailable dialog on its single confirm button, then, if the CouponView has
 * an availability listener, reports the confirmation through onConfirm.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.DialogInterface;

final class UnavailableDialogListener implements DialogInterface.OnClickListener {
	private final CouponView couponView;

	UnavailableDialogListener(CouponView couponView) {
		this.couponView = couponView;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		if (this.couponView.availableListener != null) {
			this.couponView.availableListener.onConfirm();
		}
	}
}
