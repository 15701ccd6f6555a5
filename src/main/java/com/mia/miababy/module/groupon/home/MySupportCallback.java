/*
 * Fills the my-support list from the server response. The groupon info and the share info, when
 * present, are appended to the fragment's items in that order. An empty result gets one
 * placeholder item, and then the adapter is refreshed. Alerts and errors switch the page to its
 * network error state.
 */
package com.mia.miababy.module.groupon.home;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponMySupportDTO;
import com.mia.miababy.model.MYData;

final class MySupportCallback extends ApiCallbacks.ResponseCallback<GrouponMySupportDTO> {
    final MySupportFragment fragment;

    MySupportCallback(MySupportFragment supportFragment) { this.fragment = supportFragment; }

    @Override
    public void onData(GrouponMySupportDTO data) {
        super.onData(data);
        if (data != null) { this.fragment.dataLoaded = true; }

        this.fragment.pageLoadingView.showContent();
        if (data.content != null) {
            // The stored time is the device's elapsed realtime since boot at the moment the
            // response arrives, and it becomes the groupon info's start time.
            this.fragment.serverTime = SystemClock.elapsedRealtime();

            if (data.content.groupon_info != null) {
                data.content.groupon_info.startTime = this.fragment.serverTime;
                // Items are appended to the existing list, which is not cleared here.
                this.fragment.items.add(data.content.groupon_info);
            }

            if (data.content.share_info != null) {
                this.fragment.items.add(data.content.share_info);
            }
        }

        // An empty placeholder item keeps the list from being blank
        if (this.fragment.items.isEmpty()) {
            this.fragment.items.add(new MYData());
        }
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.fragment.recyclerView.onRefreshComplete();
        this.fragment.loading = false;
    }

    @Override
    public void onAlert(BaseDTO data) {
        super.onAlert(data);
        this.fragment.pageLoadingView.showNetworkError();
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        this.fragment.pageLoadingView.showNetworkError();
    }

    @Override
    protected boolean shouldShowError() {
        // Unlike the other callbacks here, this one returns true.
        return true;
    }
}
