/*
 * Replaces the banner item in HomeListFragment's modulesData with the newer-entrance data from the
 * response, then lets checkLoadingStatus decide whether to render.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeNewerEntranceDTO;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;

import java.util.Iterator;

final class ListNewerEntranceCallback extends ApiCallbacks.ResponseCallback {
    final HomeListFragment fragment;

    ListNewerEntranceCallback(HomeListFragment homeListFragment) {
        this.fragment = homeListFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeNewerEntranceDTO homeNewerEntranceDTO = (HomeNewerEntranceDTO) baseDTO;
        Iterator it = this.fragment.modulesData.iterator();
        while (it.hasNext()) {
            MYData mYData = (MYData) it.next();
            // Only the first MYBannerInfo is removed. The loop breaks right after remove, so the
            // iterator is not used past the change.
            if (mYData instanceof MYBannerInfo) {
                this.fragment.modulesData.remove(mYData);
                break;
            }
        }
        // A response without data still removes the old banner.
        if (homeNewerEntranceDTO.getData() != null) {
            this.fragment.modulesData.add(homeNewerEntranceDTO.getData());
        }
        HomeListFragment.checkLoadingStatus(this.fragment);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
