/*
 * Reply handler for a product unfavorite request; on success it removes that product from the
 * fragment's item list and redraws the whole list.
 */
package com.mia.miababy.module.personal.favorite;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYProductInfo;

final class ProductCancelCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
	final CollectFragment fragment;
	final MYProductInfo product;

	ProductCancelCallback(CollectFragment collectFragment, MYProductInfo product) {
		this.fragment = collectFragment;
		this.product = product;
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
		// remove(Object) matches by equals; with no match the list stays the same but is still
		// redrawn.
		fragment.items.remove(this.product);
		fragment.adapter.notifyDataSetChanged();
	}
}
