/*
 * Wraps a ResponseCallback so that a store collect or uncollect reply updates the StoreMainDTO
 * before the wrapped callback sees the result.
 */
package com.mia.miababy.api;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks.DelegatingCallback;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.StoreMainDTO;
import com.mia.miababy.utils.AppUtils;

final class StoreFavoriteCallback extends DelegatingCallback<BaseDTO> {
	/**
	 * This is the same instance passed to toggleStoreCollect, and it is mutated in place.
	 */
	final StoreMainDTO storeMain;

	StoreFavoriteCallback(ResponseCallback callback, StoreMainDTO storeMain) {
		super(callback);
		this.storeMain = storeMain;
	}

	@Override
	public final void onSuccess(BaseDTO model) {
		// collection_by_me is flipped first, so the count change below reads the new state.
		storeMain.content.store_info.collection_by_me = !storeMain.content.store_info.collection_by_me;

		// code 1613: pass through without changing the count or showing a toast
		if (model != null && model.code == 1613) {
			super.onSuccess(model);
		} else {
			// Example: a store now collected with num 5 becomes 6. One now uncollected with num 0
			// becomes -1, which is clamped to 0 on the next line. A null model while collecting
			// adds 0.
			storeMain.content.store_info.collection_num += storeMain.content.store_info.collection_by_me ? (model == null ? 0 : 1) : -1;
			storeMain.content.store_info.collection_num = storeMain.content.store_info.collection_num >= 0 ? storeMain.content.store_info.collection_num : 0;
			AppUtils.showToast(storeMain.content.store_info.collection_by_me ? R.string.product_detail_add_favorite_success : R.string.product_detail_remove_favorite_success);
			super.onSuccess(model);
		}
	}

	@Override
	public final void onAlert(BaseDTO model) {
		// An alert with code 1613 is routed through onSuccess, so the flag flips as if the call
		// had succeeded.
		if (model != null && model.code == 1613) {
			onSuccess(model);
		} else {
			super.onAlert(model);
		}
	}

}
