/*
 * Handles one page of the SPU list request. pageIndex is the page this callback was made for, and
 * it decides whether the list is replaced or extended.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.utils.AppUtils;

final class SpuListCallback extends ApiCallbacks.ResponseCallback<RecommendProduct> {
    final KidClothesSpuListActivity activity;
    final int pageIndex;

    SpuListCallback(KidClothesSpuListActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onData(RecommendProduct dto) {
        super.onData(dto);
        this.activity.recommendContent = dto.content;
        this.activity.loadingView.showContent();
        // A missing or empty page means there is nothing more to load, so load-more stops
        // requesting.
        this.activity.noMore = dto.content.children_spus == null || dto.content.children_spus.isEmpty();
        if (dto.content.children_spus != null && dto.content.children_spus.size() > 0) {
            // Page 1 clears the old items before adding, so a refresh replaces the list, while
            // later pages append. Example: page 1 with 20 items leaves 20, and page 2 with 20 more
            // gives 40.
            if (this.pageIndex == 1) {
                this.activity.spus.clear();
            }
            this.activity.spus.addAll(dto.content.children_spus);
        }
        KidClothesSpuListActivity kidClothesSpuListActivity = this.activity;
        int i = this.pageIndex;
        // The next page is pageIndex + 1 even when this page came back empty.
        kidClothesSpuListActivity.page = i + 1;
        kidClothesSpuListActivity.adapter.notifyDataSetChanged();
        KidClothesSpuListActivity.setShareButtonVisible(this.activity, true);
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // With no items yet, a full error page is shown; otherwise the loaded items stay and a
        // toast reports the failure.
        if (this.activity.spus.isEmpty()) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
        KidClothesSpuListActivity.setShareButtonVisible(this.activity, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the requesting flag and ends the refresh animation.
        KidClothesSpuListActivity.resetRequesting(this.activity);
        this.activity.recyclerView.onRefreshComplete();
    }
}
