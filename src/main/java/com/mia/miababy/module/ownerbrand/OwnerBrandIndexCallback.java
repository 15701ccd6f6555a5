/*
 * Handles the response to the fragment's index request, which drives the first load of the page.
 * On data it shows the content, appends the index list to the fragment's items, refreshes the
 * adapter and only then starts the anchor request. A reply without content or a list shows the
 * empty state instead. Alerts and errors are handled the same way as in the anchor callback.
 */
package com.mia.miababy.module.ownerbrand;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OwnerBrandIndexDTO;
import com.mia.miababy.utils.AppUtils;

final class OwnerBrandIndexCallback extends ApiCallbacks.ResponseCallback {
	final OwnerBrandFragment fragment;
	
	OwnerBrandIndexCallback(OwnerBrandFragment fragment) {
		this.fragment = fragment;
	}
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO data) {
        OwnerBrandIndexDTO dataDto = (OwnerBrandIndexDTO) data;
        super.onData(dataDto);
        fragment.mPageLoadingView.showContent();
        // A missing list switches the page from content to empty, and anchors are never requested
        // for it.
        if (dataDto.content == null || dataDto.content.list == null) {
            fragment.mPageLoadingView.showEmpty();
            return;
        }
        dataDto.clearDirtyData();
        fragment.items.addAll(dataDto.content.list);
        fragment.adapter.notifyDataSetChanged();
        // Anchors are requested only after the index items are in the list and the adapter has
        // been notified.
        OwnerBrandFragment.loadAnchors(fragment);
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        // An alert with no items loaded falls through to the network-error page; otherwise the
        // page stays and a toast appears.
        if (fragment.items.isEmpty()) {
            onError(null);
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        fragment.mPageLoadingView.showNetworkError();
    }
}
