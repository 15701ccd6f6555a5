/*
 * Applies one page of product search results and its filter bar to the fragment. Filter values
 * from the reply update the property view and push the loading view 45dp down. A page 1 reply
 * without filters passes 8 to the property view and sets that margin to 0. Page 1 scrolls to the
 * top and replaces productList, later pages append, and page then names the next request.
 */
package com.mia.miababy.module.sns.search;

import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

final class ProductFilterCallback extends ResponseCallback {
	final MYGroupProductSearchResultFragment fragment;
	final int page;

	ProductFilterCallback(MYGroupProductSearchResultFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		ArrayList<CategoryDto.FilterButtonValue> categoryBeanArray;
		CategoryDto dto = (CategoryDto) baseDTO;
		super.onData(baseDTO);
        this.fragment.pageLoadingView.showContent();
		// hasMore is true after an empty page, which ProductLoadMoreListener treats as the end of
		// the list.
		if (dto.content == null || (dto.content.showDataList == null || dto.content.showDataList.isEmpty())) {
            this.fragment.hasMore = true;
		} else {
            this.fragment.hasMore = false;
		}
		if (dto == null || dto.content == null) {
			categoryBeanArray = new ArrayList<>();
		} else {
			categoryBeanArray = dto.getFilterArray();
		}
		if (categoryBeanArray.isEmpty()) {
			// Later pages without filters leave the filter bar and margin as page 1 set them.
			if (this.page == 1) {
                this.fragment.propertyView.setVisibleBaseChild(8);
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.fragment.pageLoadingView.getLayoutParams();
				layoutParams.topMargin = 0;
                this.fragment.pageLoadingView.setLayoutParams(layoutParams);
			}
		} else {
            this.fragment.propertyView.setVisibleBaseChild(0);
            this.fragment.propertyView.updateFilterValues(categoryBeanArray);
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.fragment.pageLoadingView.getLayoutParams();
			layoutParams.topMargin = UiUtils.dpToPx(45.0f);
            this.fragment.pageLoadingView.setLayoutParams(layoutParams);
        }
		if (this.page == 1) {
            this.fragment.refreshRecyclerView.getRefreshableView().scrollToPosition(0);
            this.fragment.productList.clear();
		}
		if (!(dto.content == null || dto.content.showDataList == null)) {
			dto.clearDirtyData();
            this.fragment.productList.addAll(dto.content.showDataList);
			// Reports fragment.page as it stands before the update at the end of this method.
			EventTracker.onEventPageChanged(this.fragment.page, dto.content.search_info);
		}
		if (this.fragment.productList.isEmpty()) {
            this.fragment.pageLoadingView.showEmpty();
		}
        this.fragment.productAdapter.notifyDataSetChanged();
        // Advances even on an empty page: a reply to page 3 sets the next page to 4.
        this.fragment.page = this.page + 1;
	}

	@Override
	public final void onStart() {
        this.fragment.loading = false;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
        // Alerts reuse onError: the network-error view while productList is empty, otherwise a
        // toast.
        onError(null);
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		if (this.fragment.productList.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
		} else {
			AppUtils.showToast(R.string.netwrok_error_hint);
		}
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}
}
