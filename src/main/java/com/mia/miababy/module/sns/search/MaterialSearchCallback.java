/*
 * Applies one page of material search results to its fragment and shows the content, empty or
 * error state. Page 1 scrolls to the top and replaces the subjects list, while later pages append.
 * After each reply, fragment.page points at the following page.
 */
package com.mia.miababy.module.sns.search;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupSearchMaterialDTO;
import com.mia.miababy.utils.AppUtils;

final class MaterialSearchCallback extends ResponseCallback {
	final MYGroupMaterialSearchResultFragment fragment;
	final int page;

	MaterialSearchCallback(MYGroupMaterialSearchResultFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		MYGroupSearchMaterialDTO dto = (MYGroupSearchMaterialDTO) baseDTO;
		super.onData(baseDTO);
		this.fragment.loadingView.showContent();
		// hasMore becomes true when the reply has no materials, which stops
		// MaterialLoadMoreListener from asking again.
		if (dto.content == null || (dto.content.material_list == null || dto.content.material_list.isEmpty())) {
			this.fragment.hasMore = true;
		} else {
			this.fragment.hasMore = false;
		}
		if (this.page == 1) {
            this.fragment.listView.getRefreshableView().scrollToPosition(0);
            this.fragment.subjects.clear();
		}
		if (!(dto.content == null || dto.content.material_list == null)) {
			this.fragment.subjects.addAll(dto.content.material_list);
		}
		if (this.fragment.subjects.isEmpty()) {
			this.fragment.loadingView.showEmpty();
		}
        this.fragment.adapter.notifyDataSetChanged();
        // Advances even on an empty reply: a request for page 2 leaves fragment.page at 3.
        this.fragment.page = this.page + 1;
	}

	@Override
	public final void onStart() {
        this.fragment.loading = false;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
        // Routes alerts through onError below, so they end in the same network-error view or
        // toast.
        onError(null);
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		if (this.fragment.subjects.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
			return;
		}
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}
}
