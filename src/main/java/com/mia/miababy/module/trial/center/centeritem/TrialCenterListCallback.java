/*
 * Handles the result of one page request for the trial center list. It writes the result into the
 * owning fragment's shared paging state: the page counter, the item list, the end flag and the
 * loading flag. A first-page success replaces the list and later pages append to it. The page
 * loading view then shows content, the empty state or a network error, depending on whether any
 * items are held.
 */
package com.mia.miababy.module.trial.center.centeritem;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TrialCenterListDto;
import com.mia.miababy.model.TrialItem;

import java.util.ArrayList;

final class TrialCenterListCallback extends ApiCallbacks.ResponseCallback {
    final TrialCenterListFragment fragment;

    TrialCenterListCallback(TrialCenterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO bto) {
        TrialCenterListDto dto = (TrialCenterListDto) bto;
        super.onSuccess(dto);
        // Page 1 means a fresh load or a refresh, so the old items are dropped before the new page
        // is added.
        if (fragment.page == 1) {
            fragment.trialItems.clear();
        }
        // The counter advances on every success, even when the page is empty.
        fragment.page++;
        ArrayList<TrialItem> trial_item_list = dto.content.getTrial_item_list();
        if (trial_item_list != null && !trial_item_list.isEmpty()) {
            fragment.trialItems.addAll(trial_item_list);
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.loadingView.showContent(!fragment.trialItems.isEmpty());
        fragment.loadingView.showEmpty(fragment.trialItems.isEmpty());
        // A null or empty page marks the end of the list; for example, if page 3 returns nothing,
        // page becomes 4 and isEnd becomes true.
        fragment.isEnd = trial_item_list == null || trial_item_list.isEmpty();
    }

    @Override
    public final void onError(VolleyError error) {
        // With nothing shown yet, the full-page error view offers a retry; otherwise the loaded
        // items stay and the error goes to the superclass handler.
        if (fragment.trialItems.isEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.isLoading = false;
        fragment.listView.onRefreshComplete();
    }
}
