/*
 * Loads paged rank rows into ActcuteRankFragment. Page 1 replaces the list and later pages append
 * to it. The hasMore flag and the page counter advance, then the adapter and empty view are
 * refreshed. onStart clears loadingMore and shows the content; errors show the network error view
 * and a toast.
 */
package com.mia.miababy.module.sns.actcute.home;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ActCuteIndexDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class RankDataCallback extends ApiCallbacks.ResponseCallback {

    final ActcuteRankFragment fragment;

    RankDataCallback(ActcuteRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        ActCuteIndexDto result = (ActCuteIndexDto) baseDto;

        // A null content leaves the items, flag and page untouched, but the adapter and empty view
        // below still refresh.
        if (result.content != null) {
            // Clearing only on the first page makes page 1 replace the old rows, while later pages
            // append.
            if (fragment.page == 1) {
                fragment.items.clear();
            }
            if (result.content.rank_list != null) {
                fragment.items.addAll(result.content.rank_list);
            }

            // The && binds tighter than the ||, so an empty rank_list sets the flag on any page.
            // A null rank_list sets the flag only past page 1.
            fragment.hasMore = fragment.page > 1 && result.content.rank_list == null || result.content.rank_list != null && result.content.rank_list.isEmpty();
            // The page advances on every non-null response, including one with no rows.
            fragment.page++;
        }

        fragment.adapter.notifyDataSetChanged();
        // The empty view follows the whole list, not just this response.
        fragment.pageLoadingView.showEmpty(fragment.items.isEmpty());
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.loadingMore = false;
        fragment.pageLoadingView.showContent();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        fragment.pageLoadingView.showNetworkError();
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }
}
