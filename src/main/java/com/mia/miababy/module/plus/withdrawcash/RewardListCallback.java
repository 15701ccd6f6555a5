/*
 * Fills PlusWithDrawListFragment with pages of reward income, driven by the fragment's page
 * counter. Page 1 replaces the existing items and later pages append to them. An empty page marks
 * the list as fully loaded and, if nothing is listed, adds a placeholder row. A non-empty page is
 * added through addRewardItems and moves page forward by one.
 */
package com.mia.miababy.module.plus.withdrawcash;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusRewardListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

// Anonymous ResponseCallback for reward list
final class RewardListCallback extends ApiCallbacks.ResponseCallback {
    final PlusWithDrawListFragment fragment;

    RewardListCallback(PlusWithDrawListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onData(BaseDTO result) {
        PlusRewardListDTO dto = (PlusRewardListDTO) result;
        // A response without content leaves the items, the page counter and the loading view as
        // they were.
        if (dto.content != null) {
            fragment.pageLoadingView.showContent();
            PlusRewardListDTO.PlusRewardListInfo content = dto.content;
            // Items are cleared only when first-page content actually arrives, so a failed reload
            // keeps the old rows.
            if (fragment.page == 1 && !fragment.items.isEmpty()) {
                fragment.items.clear();
            }
            if (content == null || content.incomeList == null || content.incomeList.isEmpty()) {
                PlusWithDrawListFragment.markLoaded(fragment);
                if (fragment.items.isEmpty()) {
                    fragment.items.add(new MYData());
                }
            } else {
                PlusWithDrawListFragment.addRewardItems(fragment, content.incomeList);
                // Incremented only after items arrive, so an empty page leaves the counter where
                // it is.
                fragment.page++;
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        PlusWithDrawListFragment.finishLoading(fragment);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // Shows both the error state of the loading view and a toast.
        fragment.pageLoadingView.showNetworkError();
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
    }
}
