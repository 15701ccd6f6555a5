package com.mia.miababy.module.plus.shop;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewPlusShopItemListDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusTabInfo;

/**
 * Loads the package item list below the header; the header callback resets tabInfo and both lists
 * first.
 */
final class PackItemListCallback extends ApiCallbacks.ResponseCallback {

    final PlusShopFragment fragment;

    PackItemListCallback(PlusShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        NewPlusShopItemListDto itemListInfo = (NewPlusShopItemListDto) baseDTO;
        // A single tab row is added to mainItems, only once per header load, since the header
        // callback sets tabInfo back to null.
        if (this.fragment.tabInfo == null) {
            this.fragment.tabInfo = new PlusTabInfo();
            this.fragment.mainItems.add(this.fragment.tabInfo);
        }

        // Old items are replaced, never appended, so repeated refreshes do not duplicate entries.
        if (!this.fragment.packageItems.isEmpty()) {
            this.fragment.packageItems.clear();
        }
        if (itemListInfo.content != null && !itemListInfo.content.items.isEmpty()) {
            this.fragment.packageItems.addAll(itemListInfo.content.items);
            // A trailing empty MYData is added only when items exist; an empty result leaves the
            // list empty.
            this.fragment.packageItems.add(new MYData());
        }
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(VolleyError error) {
        // With nothing on screen, a full-page error is shown; otherwise the default error handling
        // keeps the existing content.
        if (this.fragment.mainItems.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }


    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Server alerts are treated the same as network errors.
        this.onError((VolleyError) null);
    }


    @Override
    public final void onStart() {
        // onStart stops the refresh animation and marks this request as finished.
        this.fragment.listView.refreshComplete();
        PlusShopFragment.clearLoading(this.fragment);
    }
}
