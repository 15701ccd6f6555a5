/*
 * Receives the product-type response, stores its base type and URL info on the helper, and moves
 * on to fetchSaleInfo, which stops the chain when the URL info is null. Errors and alerts only
 * hide the progress after the base handling.
 */
package com.mia.miababy.module.product.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductTypeDto;

// 商品详情地址
final class ProductTypeCallback extends ApiCallbacks.ResponseCallback {

	final ProductPurchaseHelper owner;

	ProductTypeCallback(ProductPurchaseHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void onData(BaseDTO httpResponse) {
		ProductTypeDto dto = (ProductTypeDto) httpResponse;
		owner.baseType = dto.getBaseType();
		owner.typeUrlInfo = dto.getTypeUrlInfo();
		owner.fetchSaleInfo();
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		owner.dismissProgress();
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		super.onAlert(dto);
		owner.dismissProgress();
	}
}
