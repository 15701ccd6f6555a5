/*
 * Handles one product page response for either the sales or the date list, chosen by listType. On
 * success it records the server total in that list's page count. It clears the list when page is
 * 1, appends the new items, advances that list's next page number only when items arrived, and
 * then refreshes the shared adapter. The list's loading flag is cleared in onStart and in onError.
 */
package com.mia.miababy.module.shop.cshop;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CShopProductListDTO;
import com.mia.miababy.utils.AppUtils;

final class ProductListCallback extends
		ApiCallbacks.ResponseCallback<CShopProductListDTO> {

	final int page;
	final String listType;
	final ShopMainActivity activity;

	ProductListCallback(ShopMainActivity activity,
							   String listType,
							   int page) {
		this.activity = activity;
		this.listType = listType;
		this.page = page;
	}

	@Override
	public void onStart() {
		super.onStart();
		this.activity.listView.onRefreshComplete();
		if ("sales".equals(this.listType)) {
			activity.salesLoading = false;
		} else if ("date".equals(this.listType)) {
			activity.dateLoading = false;
		}
	}

	@Override
	public void onSuccess(BaseDTO dto) {
		super.onSuccess(dto);
		CShopProductListDTO resultDto = (CShopProductListDTO) dto;
		if ("sales".equals(this.listType)) {
			// LoadMoreListener compares this total with the list size to decide whether to keep
			// paging.
			this.activity.salesPageCount = resultDto.content.total;
			if (page == 1) {
				this.activity.salesItems.clear();
			}
			if ((resultDto.content.shop_items != null)
					&& (resultDto.content.shop_items.size() > 0)) {
				// An empty page leaves salesPage unchanged, so a later load-more asks for the same
				// page again.
				this.activity.salesPage++;
				this.activity.salesItems.addAll(resultDto.content.shop_items);
			}
			// The tab header is shown only when the sales list has items; the date list never
			// changes it.
			if (this.activity.salesItems != null
					&& this.activity.salesItems.size() != 0) {
				this.activity.slideHeaderTab.setVisibility(View.VISIBLE);
			} else {
				this.activity.slideHeaderTab.setVisibility(View.GONE);
			}
		} else if ("date".equals(this.listType)) {
			this.activity.datePageCount = resultDto.content.total;
			if (page == 1) {
				this.activity.dateItems.clear();
			}
			if ((resultDto.content.shop_items != null)
					&& (resultDto.content.shop_items.size() > 0)) {
				this.activity.datePage++;
				this.activity.dateItems.addAll(resultDto.content.shop_items);
			}
		}
		this.activity.adapter.notifyDataSetChanged();

	}

	@Override
	public void onAlert(BaseDTO dto) {
		super.onAlert(dto);
		if (dto == null) {
			return;
		}
		// Alerts, and network errors below, are toasted only when both lists are past page 1.
		if ((activity.salesPage != 1) && (activity.datePage != 1)) {
			AppUtils.showToast(dto.alert);
		}
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);
		if ("sales".equals(this.listType)) {
			activity.salesLoading = false;
		} else if ("date".equals(this.listType)) {
			activity.dateLoading = false;
		}
		if ((activity.salesPage != 1) && (activity.datePage != 1)) {
			AppUtils.showToast(R.string.netwrok_error_hint);
		}
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}
}
