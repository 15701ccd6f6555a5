/*
 * Handles one page of products for the reputation fragment's tab named by key. Results go into
 * that tab's TabState in fragment.tabStates, which is created on first use. Page 1 replaces the
 * records, a non-empty later page appends and advances nextPage, and an empty or missing page
 * marks the tab finished. If the activity header is collapsed, the list is then scrolled back to
 * the tab's saved first position. Alert code 1126 stores its msg as fragment.emptyText instead.
 */
package com.mia.miababy.module.sns.cchappy;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ClearHappyProductListDto;

import java.util.ArrayList;

final class ProductListCallback extends ApiCallbacks.ResponseCallback {
    final String key;
    final ClearHappyReputationFragment fragment;
    final int page;

    ProductListCallback(ClearHappyReputationFragment fragment, String key, int page) {
        this.fragment = fragment;
        this.key = key;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        ClearHappyProductListDto productList = (ClearHappyProductListDto) baseDTO;
        ClearHappyReputationFragment.TabState tabstate = fragment.tabStates.get(key);
        // First reply for this key creates its state with an empty record list, so the code below
        // can always add to it.
        if (tabstate == null) {
            tabstate = fragment.new TabState();
            tabstate.records = new ArrayList<>();
            fragment.tabStates.put(key, tabstate);
        }

        // Page 1 is a fresh load and drops the tab's earlier records before the new items are
        // added.
        if (page == 1) {
            tabstate.records.clear();
        }

        // Example: page 2 with 10 items sets finished false and nextPage 3, and adds 10 records.
        // If page 3 then comes back empty, finished becomes true, nextPage stays 3 and the records
        // are unchanged.
        if (productList != null && productList.content != null && productList.content.items != null && !productList.content.items.isEmpty()) {
            tabstate.finished = false;
            tabstate.nextPage = page + 1;
            tabstate.records.addAll(productList.content.items);
        }else {
            tabstate.finished = true;
        }
        fragment.adapter.notifyDataSetChanged();

        ClearHappyActivity activity = (ClearHappyActivity) this.fragment.getActivity();
        if (activity.headerView.isCollapsed()) {
            // tabstate.page holds the first visible position saved by ReputationScrollListener,
            // raised to at least 1; a saved 0 therefore scrolls to 1.
            int postion = Math.max(1, tabstate.page);
            // Offsets that row by the header's reputation height from the top of the list.
            fragment.layoutManager.scrollToPositionWithOffset(postion, ((ClearHappyActivity) this.fragment.getActivity()).headerView.getReputationHeight());
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears any earlier alert text so the adapter stops showing it once a reply starts.
        fragment.emptyText = null;
        fragment.pageLoadingView.showContent();
        // The TabState for key must already exist by this point, since it is read without a null
        // check.
        fragment.tabStates.get(this.key).loading = false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO.code == 1126) {
            // The alert's msg becomes the fragment's empty-list text, and the adapter is refreshed
            // to show it.
            this.fragment.emptyText = baseDTO.msg;
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            super.onAlert(baseDTO);
        }
    }
}
