/*
 * Handles the response for one page of the fans list and writes it into FansListActivity's shared
 * state: the item list, the sort, the next page number and the noMore flag. The sort and page are
 * captured when the request is made and committed only when data arrives, so a failed request
 * leaves the previous sort and page in place. Page 1 replaces the list, and later pages append to
 * it.
 */
package com.mia.miababy.module.plus.manager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusFansListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class FansListCallback extends ApiCallbacks.ResponseCallback {
    final FansListActivity activity;
    final int sortType;
    final int page;

    FansListCallback(FansListActivity activity, int sortType, int page) {
        super();
        this.activity = activity;
        this.sortType = sortType;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO dto) {
        PlusFansListDTO fansList = (PlusFansListDTO) dto;
        super.onData(fansList);
        activity.loadingView.showContent();
        // The title's sort icon changes here, once data arrives, and not when the title is
        // clicked.
        activity.sortType = sortType;
        activity.titleView.setSort(activity.sortType);
        if (page == 1) {
            activity.refreshList.getRefreshableView().scrollToPosition(0);
            activity.items.clear();
        }
        if (fansList.content != null && fansList.content.fans_list != null && !fansList.content.fans_list.isEmpty()) {
            activity.items.addAll(fansList.content.fans_list);
            activity.noMore = false;
        } else {
            // an empty first page gets a placeholder item
            if (page == 1) {
                activity.items.add(new MYData());
            }
            activity.noMore = true;
        }
        // For example, a successful page 3 sets currentPage to 4, which FansListLoadMoreListener
        // requests next.
        activity.currentPage = page + 1;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.refreshList.refreshComplete();
        activity.loading = false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
