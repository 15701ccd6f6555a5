/*
 * Hosts the shopping cart screen: a title-less activity that places one ShoppingCartFragment in
 * its container.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.Window;

import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.shopping.cart.ShoppingCartFragment;

@PageTrack
@SwipeBackActivity.NoSwipeBack
public class CartActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView, because window features must be
		// requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cart_activity);
		// On recreation the fragment manager restores the existing fragment, so a new one is added
		// only on first creation.
		if (savedInstanceState == null) {
			ShoppingCartFragment fragment = new ShoppingCartFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.cart_fragment_container, fragment).commit();
		}
	}
}
