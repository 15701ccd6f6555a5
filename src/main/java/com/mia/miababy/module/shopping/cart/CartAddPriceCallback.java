/*
 * Response callback for a request made from the add-price product chooser. When the call starts it
 * dismisses the activity's progress loading and refreshes its label, and on success it closes the
 * activity.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class CartAddPriceCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
	
	final CartAddPriceChooseProductActivity activity;

	CartAddPriceCallback(CartAddPriceChooseProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(BaseDTO dto) {
		super.onSuccess(dto);
		activity.finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.dismissProgressLoading();
		activity.updateLabel();
	}
	
	@Override
	public void onAlert(BaseDTO dto) {
		super.onAlert(dto);
	}
	
}
