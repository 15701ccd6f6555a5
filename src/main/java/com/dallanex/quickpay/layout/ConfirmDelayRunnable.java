/*
 * Waits 500 ms on a background thread, then makes the confirm button clickable again; it does the
 * same if the sleep is interrupted.
 */
package com.dallanex.quickpay.layout;

class ConfirmDelayRunnable implements Runnable {

	final ConfirmClickListener outer;
	ConfirmDelayRunnable(ConfirmClickListener listener) {
		outer = listener;
	}

	public void run() {
		try {
			Thread.currentThread();
			Thread.sleep(500L);
			outer.owner.his_confirm_btn.setClickable(true);
		} catch (InterruptedException e) {
			e.printStackTrace();
			outer.owner.his_confirm_btn.setClickable(true);
		}
	}

}
