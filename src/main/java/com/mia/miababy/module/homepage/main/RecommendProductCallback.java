/*
 * Handles each page of recommended products: it decides whether paging has ended, forwards
 * non-empty pages and moves the loader's page counter forward.
 */
package com.mia.miababy.module.homepage.main;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.utils.AppUtils;

final class RecommendProductCallback extends ApiCallbacks.ResponseCallback<RecommendProduct> {

	final HomeDataLoader loader;

	RecommendProductCallback(HomeDataLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
		RecommendProductContent data = ((RecommendProduct) baseDTO).content;
		// Example: page 1 returns ten products, so the listener gets them and page becomes 2; an
		// empty or missing list sets endReached and leaves page as it is, stopping further loads.
		loader.endReached = data == null || data.productInfos == null || data.productInfos.isEmpty();
		if (!loader.endReached) {
			loader.callback.onRecommendProducts(data);
			loader.page++;
		}
	}

	@Override
	public final void onError(VolleyError error) {
		if (!UserSession.isLoggedIn()) {
			AppUtils.showToast(R.string.netwrok_error_hint);
		}
	}

	@Override
	public final void onStart() {
		loader.loading = false;
	}
}
