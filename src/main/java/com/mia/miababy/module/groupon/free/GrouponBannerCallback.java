/*
 * Handles the banner response on the one-fen home list and chains the two loads: a banner with
 * content fills the header and then asks the fragment for its product list. onStart ends the pull
 * animation and clears the fragment's loading flag. requestProductList only fires while that flag
 * is false, so the chain depends on onStart having run first.
 */
package com.mia.miababy.module.groupon.free;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponOneFenBannerDto;

final class GrouponBannerCallback extends ApiCallbacks.ResponseCallback<GrouponOneFenBannerDto> {
    final GrouponOnefenHomeListFragment fragment;

    GrouponBannerCallback(GrouponOnefenHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(GrouponOneFenBannerDto data) {
        // A response without content stops the chain here, so the product list is not requested
        // and the header keeps its old data.
        if(data.content == null) {
            return;
        }

        fragment.headerView.setData(data.content);
        GrouponOnefenHomeListFragment.requestProductList(fragment);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
    }

    @Override
    public final void onStart() {
        fragment.listView.refreshComplete();
        fragment.loading = false;
    }
}
