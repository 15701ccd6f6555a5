/*
 * Advances the held GrouponSupportCountDownView by one step each time it runs, by calling
 * updateCountDown.
 */
package com.mia.miababy.module.groupon.home;

final class CountDownTickRunnable implements Runnable {

	final GrouponSupportCountDownView view;

	CountDownTickRunnable(GrouponSupportCountDownView view){
		this.view = view;
	}

	@Override
	public void run() {
		view.updateCountDown();
	}
}
