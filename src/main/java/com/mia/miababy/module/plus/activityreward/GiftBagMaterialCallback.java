/*
 * Handles one page of gift bag material for GiftBagMaterialActivity. onData sets the header title,
 * replaces the adapter's list on page 1 or appends on later pages, and moves the activity's page
 * counter forward. The page number is fixed at construction, so each request needs its own
 * callback. onAlert and onError both clear the activity's loading flag, then show either a full
 * error view or a load-more failure, depending on the activity's page.
 */
package com.mia.miababy.module.plus.activityreward;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReputationDto;

final class GiftBagMaterialCallback extends ApiCallbacks.ResponseCallback {
    final GiftBagMaterialActivity activity;
    final int page;

    GiftBagMaterialCallback(GiftBagMaterialActivity _activity, int _page) {
        this.activity = _activity;
        this.page = _page;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        ReputationDto dto = (ReputationDto) baseDTO;
        super.onData(dto);
        if (!TextUtils.isEmpty(dto.content.title)) {
            activity.mHeader.getTitleTextView().setText(dto.content.title);
        }

        // As in the merchandise callback, noMore is true when koubei_info is missing or empty,
        // and that ends loading.
        this.activity.noMore = dto.content.koubei_info == null || dto.content.koubei_info.isEmpty();
        // posterInfo is overwritten on every response, including ones with no items.
        this.activity.posterInfo = dto.content.poster_info;
        if (this.activity.noMore) {
            this.activity.adapter.loadMoreEnd(false);
        } else {
            if (this.page == 1) {
                this.activity.adapter.setNewData(dto.content.koubei_info);
            } else {
                this.activity.adapter.addData(dto.content.koubei_info);
            }
            // The page is set from the requested page rather than incremented, so a response for
            // page 1 always leaves the activity on page 2.
            this.activity.page = this.page + 1;
            this.activity.adapter.loadMoreComplete();
        }
        // An empty adapter after this response, for example when page 1 returns no items, shows
        // the header view instead of refreshing the list.
        if (this.activity.adapter.getData().isEmpty()) {
            this.activity.adapter.showHeaderView();
        } else {
            this.activity.adapter.notifyDataSetChanged();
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

    private void showLoadFailure() {
        // This reads the activity's page, not the requested one. After page 1 succeeds the
        // activity is on page 2, so later failures show the load-more failure instead of the error
        // view.
        if (this.activity.page == 1) {
            this.activity.adapter.showErrorView();
        } else {
            this.activity.adapter.loadMoreFail();
        }
    }
}
