/*
 * Closes the owning shop activity through finish whenever the view it is attached to is clicked.
 */
package com.mia.miababy.module.shop.cshop;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final ShopMainActivity activity;

	BackClickListener(ShopMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
