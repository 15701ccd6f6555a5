/*
 * Replaces the newer-entrance item in HomeFragment's bannerData. The first existing Entrance is
 * removed, then the new entrance is appended if the response has data. The fragment is redrawn
 * only while attached.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeNewerEntranceDTO;
import com.mia.miababy.model.MYData;

import java.util.Iterator;

final class HomeNewerEntranceCallback extends ApiCallbacks.ResponseCallback {
    final HomeFragment fragment;

    HomeNewerEntranceCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeNewerEntranceDTO homeNewerEntranceDTO = (HomeNewerEntranceDTO) baseDTO;
        Iterator it = this.fragment.bannerData.iterator();
        while (it.hasNext()) {
            MYData mYData = (MYData) it.next();
            if (mYData instanceof HomeNewerEntranceDTO.Entrance) {
                // The loop breaks straight after remove, so the iterator is not advanced past a
                // change to the list. Only the first Entrance is removed.
                this.fragment.bannerData.remove(mYData);
                break;
            }
        }
        // A null or empty response still removes the old entrance, leaving the banner without it.
        if (homeNewerEntranceDTO != null && homeNewerEntranceDTO.isNotEmpty()) {
            this.fragment.bannerData.add(homeNewerEntranceDTO.getData());
        }
        if (this.fragment.getActivity() != null) {
            this.fragment.showDataIfReady();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
