/*
 * Callback for a load-more page request. On success it advances the page and appends the new
 * items, records whether the page came back null or empty, and then reports to onLoadMoreLoaded.
 * On failure it chooses a network-error path or a server-response path. On finish it clears the
 * requesting flag before onRequestCompleted.
 */
package com.mia.miababy.module.base;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class LoadMoreRequestListener implements RequestAdapter.PageRequest {

    final RequestAdapter.ListLoadCallback adapter;

    LoadMoreRequestListener(RequestAdapter.ListLoadCallback adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRequestSuccess(ArrayList<? extends MYData> arrayList) {
        adapter.advancePage(arrayList);
        adapter.addItems(arrayList);
        adapter.empty = arrayList == null || arrayList.isEmpty();
        adapter.onLoadMoreLoaded(arrayList);
    }

    @Override
    public final void onRequestFailure(Throwable throwable, BaseDTO baseDTO) {
        // A throwable, or a missing DTO, counts as a network error; only a DTO that arrives
        // without a throwable reaches handleFailureResponse.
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
