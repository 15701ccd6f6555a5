/*
 * Handles one rank-list page response and writes the result into the fragment's list state and
 * adapter. The page it was created with decides whether the list is replaced (page 1) or extended.
 * After data arrives, the fragment's next page becomes that page plus one. On failure, an empty
 * list shows the error view, while a non-empty list stays as it is and a toast appears.
 */
package com.mia.miababy.module.groupon.home.rank;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponHotsaleListDto;
import com.mia.miababy.utils.AppUtils;

final class GrouponRankRequestCallback extends ApiCallbacks.ResponseCallback {
    final GrouponRankListFragment fragment;

    final int page;

    GrouponRankRequestCallback(GrouponRankListFragment fragment, int page) {
        super();
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO dto) {
        GrouponHotsaleListDto listDto = (GrouponHotsaleListDto)dto;
        super.onData((BaseDTO)listDto);
        // An absent content, an absent list or an empty list all count as the end of the data, and
        // then nothing is added.
        this.fragment.hasNoMore = listDto.content == null || listDto.content.list == null || listDto.content.list.isEmpty();
        if(this.page == 1) {
            this.fragment.products.clear();
        }

        if(!this.fragment.hasNoMore) {
            this.fragment.adapter.addData(listDto.content.list);
        }

        if(this.fragment.products.isEmpty()) {
            this.fragment.adapter.showHeaderView();
        } else {
            this.fragment.adapter.notifyDataSetChanged();
        }

        this.fragment.adapter.loadMoreEnd(this.fragment.hasNoMore);
        // This advances even after an empty page; for example, a page 3 reply sets the fragment's
        // next page to 4.
        this.fragment.page = this.page + 1;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.refreshView.onRefreshComplete();
        GrouponRankListFragment.finishRequest(this.fragment);
    }

    @Override
    public final void onError(VolleyError error) {
        if(this.fragment.products.isEmpty()) {
            this.fragment.adapter.showErrorView();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    /**
     * Returns false so that whatever the base callback gates on this is skipped; failures are
     * reported in onError instead.
     */
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // Alerts reuse the error path with a null error, and onError never reads that value.
        this.onError((VolleyError)null);
    }
}
