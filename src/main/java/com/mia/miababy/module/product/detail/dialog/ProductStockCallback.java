/*
 * Receives the stock list for a ProductBuyDialog, stores it as the dialog's specification, marks
 * stock loaded and asks the dialog to refresh.
 */
package com.mia.miababy.module.product.detail.dialog;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYProductStockList;
import com.mia.miababy.utils.AppUtils;

final class ProductStockCallback extends ApiCallbacks.ResponseCallback {
	final ProductBuyDialog owner;

	ProductStockCallback(ProductBuyDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onData(BaseDTO baseDto) {
		MYProductStockList stockList = (MYProductStockList) baseDto;
		// A null response changes nothing, so the dialog keeps its loading state.
		if (stockList != null){
			owner.specification = stockList.content;
			owner.stockLoaded = true;
			owner.refreshContentIfReady();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();	
	}

	@Override
	public final void onError(VolleyError error) {
		// On error only a toast is shown; specification stays null, so the next show or
		// onEventErrorRefresh fetches again.
		AppUtils.showToast(R.string.netwrok_error_hint);
	}
}
