/*
 * Applies one page result for the free giftbox list to the owning fragment. A first-page success
 * replaces the items and later pages append to them. The page counter advances after every
 * success. An empty page sets the end flag, which the load-more listener checks before asking for
 * more.
 */
package com.mia.miababy.module.trial.center.centeritem;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TrialFreeGiftBoxListDto;
import com.mia.miababy.model.TrialItem;

import java.util.ArrayList;

final class TrialFreeGiftboxListCallback extends ApiCallbacks.ResponseCallback {
    final TrialFreeGiftboxListFragment fragment;

    TrialFreeGiftboxListCallback(TrialFreeGiftboxListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO bto) {
        TrialFreeGiftBoxListDto value = (TrialFreeGiftBoxListDto) bto;
        super.onSuccess(value);
        if (fragment.page == 1) {
            fragment.items.clear();
        }
        fragment.page++;
        // The list is read straight from the content field; a null or empty list adds nothing, but
        // the views are still refreshed below.
        ArrayList<TrialItem> list = value.content.trial_item_list;
        if (list != null && !list.isEmpty()) {
            fragment.items.addAll(list);
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.loadingView.showContent(!fragment.items.isEmpty());
        fragment.loadingView.showEmpty(fragment.items.isEmpty());
        // For example, if page 2 returns an empty list, page becomes 3 and isEnd becomes true,
        // which stops further load-more requests.
        fragment.isEnd = list == null || list.isEmpty();
    }

    @Override
    public final void onError(VolleyError error) {
        // Only an empty list brings up the network error page; when items are already shown, the
        // error goes to the superclass handler.
        if (fragment.items.isEmpty()) {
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
