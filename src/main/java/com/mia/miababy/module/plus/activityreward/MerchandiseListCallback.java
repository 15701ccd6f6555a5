/*
 * Handles one page of event merchandise for EventMerchandiseListActivity, with the same paging
 * rules as the gift bag callback but no title or header view. Page 1 replaces the adapter data,
 * later pages append, and the activity's page becomes the requested page plus one. onStart clears
 * the loading flag and ends the pull-to-refresh animation.
 */
package com.mia.miababy.module.plus.activityreward;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RewardItemListDTO;

final class MerchandiseListCallback extends ApiCallbacks.ResponseCallback {
    final EventMerchandiseListActivity activity;
    final int page;

    MerchandiseListCallback(EventMerchandiseListActivity _activity, int _page) {
        this.activity = _activity;
        this.page = _page;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        RewardItemListDTO dto = (RewardItemListDTO) baseDTO;
        super.onData(dto);
        // noMore is true when the list is null or empty, and that ends further loading.
        this.activity.noMore = dto.content.item_info == null || dto.content.item_info.isEmpty();
        if (this.activity.noMore) {
            this.activity.adapter.loadMoreEnd(false);
        } else {
            if (this.page == 1) {
                this.activity.adapter.setNewData(dto.content.item_info);
            } else {
                this.activity.adapter.addData(dto.content.item_info);
            }
            // For example, a request for page 3 that returns items leaves the activity on page 4.
            this.activity.page = this.page + 1;
            this.activity.adapter.loadMoreComplete();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.loading = false;
        this.activity.recyclerView.refreshComplete();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.activity.loading = false;
        this.showLoadFailure();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.loading = false;
        this.showLoadFailure();
    }

    /**
     * A failure on the first page replaces the list with an error view. On later pages only the
     * load-more footer shows the failure, so rows already loaded stay visible.
     */
    private void showLoadFailure() {
        if (this.activity.page == 1) {
            this.activity.adapter.showErrorView();
        } else {
            this.activity.adapter.loadMoreFail();
        }
    }
}
