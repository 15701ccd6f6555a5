/*
 * Callback for a reload page request. On success it advances the page, replaces the adapter's
 * items through setItems, records whether the result was null or empty, and reports to
 * onReloadLoaded. Failures go to the network-error path or the server-response path, and finishing
 * clears the requesting flag before onRequestCompleted.
 */
package com.mia.miababy.module.base;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class ReloadRequestListener implements RequestAdapter.PageRequest {

    final RequestAdapter.ListLoadCallback adapter;

    ReloadRequestListener(RequestAdapter.ListLoadCallback adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRequestSuccess(ArrayList<? extends MYData> arrayList) {
        adapter.advancePage(arrayList);
        adapter.setItems(arrayList);
        adapter.empty = arrayList == null || arrayList.isEmpty();
        adapter.onReloadLoaded(arrayList);
    }

    @Override
    public final void onRequestFailure(Throwable throwable, BaseDTO baseDTO) {
        // A throwable, or a missing DTO, is treated as a network error; a DTO with no throwable
        // goes to handleFailureResponse.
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
