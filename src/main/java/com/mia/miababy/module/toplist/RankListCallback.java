/*
 * Handles the response to a rank-list request for a RankListFragment. onStart resets the
 * fragment's loading state, and success appends the rank items to the fragment's items list, then
 * refreshes its adapter and page view. Alerts and errors share one error path. The callback writes
 * directly into the fragment's items, adapter and pageLoadingView.
 */
package com.mia.miababy.module.toplist;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RankListDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class RankListCallback extends ApiCallbacks.ResponseCallback {
    final RankListFragment fragment;

    RankListCallback(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        RankListFragment.resetLoading(fragment);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // A server alert is routed to onError with a null error, so it gets the same toast and,
        // when the list is empty, the same error page; that null is passed on to super.onError.
        onError(null);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // The error page replaces the content only when nothing has been loaded yet; with items
        // already shown, only the toast appears.
        if (this.fragment.items.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        }
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        RankListDto rankListDto = (RankListDto) baseDTO;
        super.onData(rankListDto);
        // A missing content or rank_items shows the empty page and leaves items untouched.
        if (rankListDto.content == null || rankListDto.content.rank_items == null) {
            this.fragment.pageLoadingView.showEmpty();
            return;
        }
        fragment.items.addAll(rankListDto.content.rank_items);
        // With more than four items, for example five, one blank MYData is appended after them,
        // giving six entries; four or fewer get no extra entry.
        if (rankListDto.content.rank_items.size() > 4) {  //超过4条时追加一个占位项
            this.fragment.items.add(new MYData());
        }
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.pageLoadingView.showContent();
    }
}
