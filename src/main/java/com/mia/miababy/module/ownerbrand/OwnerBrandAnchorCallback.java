/*
 * Handles the response to the fragment's anchor-section request. On data it shows the page
 * content, cleans the DTO and appends anchor sections built from its title and lists, then
 * refreshes the adapter. An alert is treated as a network error only when the fragment has no
 * items yet; otherwise a toast keeps the existing page. Errors switch the page to the
 * network-error view, and the default error display is turned off.
 */
package com.mia.miababy.module.ownerbrand;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OwnerBrandAnchorDTO;
import com.mia.miababy.utils.AppUtils;

final class OwnerBrandAnchorCallback extends ApiCallbacks.ResponseCallback {
	final OwnerBrandFragment fragment;
	
	OwnerBrandAnchorCallback(OwnerBrandFragment fragment) {
		this.fragment = fragment;
	}
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO data) {
        OwnerBrandAnchorDTO dataDto = (OwnerBrandAnchorDTO) data;
        super.onData(dataDto);
        fragment.mPageLoadingView.showContent();
        // The content view is already shown at this point, so a reply without content or lists
        // leaves the page as it is and adds nothing.
        if (dataDto.content == null || dataDto.content.lists == null) {
            return;
        }
        dataDto.clearDirtyData();
        OwnerBrandFragment.addAnchorSections(fragment, dataDto.content.title, dataDto.content.lists);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        // With an empty item list there is nothing to fall back on, so the error page replaces the
        // page; with items present only a toast appears.
        if (fragment.items.isEmpty()) {
            onError(null);
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The fragment's loading flag is cleared as soon as the request starts.
        fragment.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        fragment.mPageLoadingView.showNetworkError();
    }
}
