/*
 * Reads the online chat address out of the customer service reply and passes it to the loader's
 * listener; errors are ignored.
 */
package com.mia.miababy.module.homepage.main;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OnlineCustomerServiceUrl;

final class CustomerServiceCallback extends ApiCallbacks.ResponseCallback<OnlineCustomerServiceUrl> {

	final HomeDataLoader loader;

	CustomerServiceCallback(HomeDataLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void onError(VolleyError error) {
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
		OnlineCustomerServiceUrl dto = (OnlineCustomerServiceUrl) baseDTO;
		// Without content the listener is not called at all, unlike the banner callbacks, which
		// pass null on.
		if(dto.content != null) {
			String url = dto.content.chat.url;
			loader.callback.onCustomerServiceUrl(url);
		}
	}
}
