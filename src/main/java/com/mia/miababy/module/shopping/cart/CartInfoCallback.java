/*
 * Response handler for cart requests started from a product row. On success it passes the returned
 * cart content to the row's callback. An alert with code 628 shows a single-button dialog instead
 * of the default alert, and a null alert is ignored.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;

final class CartInfoCallback extends ApiCallbacks.ResponseCallback<ShoppingCartInfo> {
	final ProductItemView owner;

	CartInfoCallback(ProductItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		super.onSuccess(dto);
		ShoppingCartInfoContent cartInfoContent = ((ShoppingCartInfo) dto).content;
		if (cartInfoContent != null && owner.callback != null) {
			owner.callback.onCartInfoChanged(true, cartInfoContent);
		}
	}

	@Override
	public final void onStart() {
		// This hides the activity's loading indicator as the request starts; the cast requires the
		// row's context to be a BaseActivity.
		super.onStart();
		((BaseActivity) owner.context).dismissProgressLoading();
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		if (dto == null) return;
		if (dto.code == 628) {
			CartDialogs.showSingleButtonDialog(owner.context, dto.alert, false, new DismissClickListener(this));
		} else {
			super.onAlert(dto);
		}
	}
}
