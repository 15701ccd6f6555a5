/*
 * Runs on the Timer's background thread. It prepares a Looper there the first time, then asks the
 * activity to poll order status.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.os.Looper;

import java.util.TimerTask;

final class PollingTask extends TimerTask {

	final CreateOrderCallback parent;

	PollingTask(CreateOrderCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		ServiceProductCheckOutActivity.pollOrderStatus(parent.activity);
	}

}
