package com.mia.miababy.module.cloudcheckout;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.miababy.model.CloudCheckoutProuductInfo;

/**
 * A tap on a product row of the checkout shows the product's size choices, as its size button
 * does; rows without sizes and the tip row do nothing.
 */
final class CloudItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	final CloudCheckoutActivity activity;

	CloudItemClickListener(CloudCheckoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Object item = adapter.getItem(position);
		if (item instanceof CloudCheckoutProuductInfo) {
			CloudCheckoutProuductInfo product = (CloudCheckoutProuductInfo) item;
			if (product.itemSizes != null && !product.itemSizes.isEmpty()) {
				CloudCheckoutSpecDialog dialog = new CloudCheckoutSpecDialog(activity);
				// The dialog finds its views on its first show, so the product is set after it.
				dialog.show();
				dialog.setProductInfo(product);
			}
		}
	}
}
