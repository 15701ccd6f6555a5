/*
 * Applies the one-fen product list response to the home fragment. A non-empty list replaces
 * dataList as a whole and redraws the adapter. On an error or an alert, the error page appears
 * only when no rows exist yet, so a failed refresh leaves the old rows on screen. onStart finishes
 * the pull animation and frees the loading flag for the next request.
 */
package com.mia.miababy.module.groupon.free;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponOnefenHomeProductDto;

final class GrouponHomeProductCallback extends ApiCallbacks.ResponseCallback<GrouponOnefenHomeProductDto> {
    final GrouponOnefenHomeListFragment fragment;

    GrouponHomeProductCallback(GrouponOnefenHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(GrouponOnefenHomeProductDto data) {
        // Every answer leaves the loading state for the content view; an empty or missing list
        // keeps the old rows.
        fragment.pageLoadingView.showContent();
        if(data.content == null || data.content.cent_item_info_list == null || data.content.cent_item_info_list.isEmpty()) {
            return;
        }

        // Clearing before addAll replaces the rows rather than appending, so repeated refreshes
        // never duplicate products.
        fragment.dataList.clear();
        fragment.dataList.addAll(data.content.cent_item_info_list);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(VolleyError error) {
        if(fragment.dataList.isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // Alerts take the same path as network errors; onError never reads its argument, so null
        // is harmless.
        this.onError(null);
    }

    @Override
    public final void onStart() {
        fragment.listView.refreshComplete();
        fragment.loading = false;
    }
}
