/*
 * Delivers the user's order counts to the loader's listener, caching each successful result in
 * UserNumberPrefs and falling back to that cached value when the request fails.
 */
package com.mia.miababy.module.homepage.main;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCount;
import com.mia.miababy.model.MYOrderCount;

final class OrderCountCallback extends ApiCallbacks.ResponseCallback<OrderCount> {

	final HomeDataLoader loader;

	OrderCountCallback(HomeDataLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		OrderCount itemDTO = (OrderCount) dto;
		if (itemDTO != null && itemDTO.content != null) {
			MYOrderCount orderCount = itemDTO.content;
			loader.callback.onOrderCount(orderCount);

			// Saved after the listener is told, so the next failed request can show these counts.
			UserNumberPrefs.saveOrderCount(orderCount);
		}
	}

	@Override
	public final void onError(VolleyError error) {
		MYOrderCount orderCount = UserNumberPrefs.getOrderCount();
		loader.callback.onOrderCount(orderCount);
	}
}
