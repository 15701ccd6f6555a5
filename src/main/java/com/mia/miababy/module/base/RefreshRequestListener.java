/*
 * Callback for a refresh page request. On success it advances the page, appends the results
 * through addItems (it does not replace them), records whether they were null or empty, and
 * reports to onRefreshLoaded. Failures go to the network-error path or the server-response path,
 * and finishing clears the requesting flag before onRequestCompleted.
 */
package com.mia.miababy.module.base;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class RefreshRequestListener implements RequestAdapter.PageRequest {

    final RequestAdapter.ListLoadCallback adapter;

    RefreshRequestListener(RequestAdapter.ListLoadCallback adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRequestSuccess(ArrayList<? extends MYData> arrayList) {
        adapter.advancePage(arrayList);
        adapter.addItems(arrayList);
        adapter.empty = arrayList == null || arrayList.isEmpty();
        adapter.onRefreshLoaded(arrayList);
    }

    @Override
    public final void onRequestFailure(Throwable throwable, BaseDTO baseDTO) {
        // A throwable, or a missing DTO, is treated as a network error; a DTO with no throwable is
        // passed on as a failure response.
        if (throwable != null || baseDTO == null) {
            adapter.handleNetworkError();
        } else {
            adapter.handleFailureResponse(baseDTO);
        }
    }

    @Override
    public final void onRequestFinish() {
        adapter.requesting = false;
        adapter.onRequestCompleted();
    }
}
