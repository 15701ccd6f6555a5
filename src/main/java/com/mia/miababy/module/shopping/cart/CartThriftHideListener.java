/*
 * Animator listener that hides the thrift detail view when its animation ends or is cancelled, so
 * an interrupted animation still leaves the view gone.
 */
package com.mia.miababy.module.shopping.cart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class CartThriftHideListener extends AnimatorListenerAdapter {


	final CartThriftDetailView thriftView;
	CartThriftHideListener(CartThriftDetailView thriftView) {
		this.thriftView = thriftView;
	}
	@Override
	public void onAnimationCancel(Animator animation) {
		super.onAnimationCancel(animation);
		thriftView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		thriftView.setVisibility(View.GONE);
	}
}
