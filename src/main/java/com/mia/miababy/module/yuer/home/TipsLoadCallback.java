/*
 * Applies a tips reply to GrowthCycleStandardActivity. startDay gives the direction: empty puts
 * the tips after the current ones, set puts them in front. An empty reply marks that direction as
 * reached. The page then shows the empty state or the list, depending on whether any tips are
 * loaded.
 */
package com.mia.miababy.module.yuer.home;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TipsListDTO;

final class TipsLoadCallback extends ApiCallbacks.ResponseCallback {
    final GrowthCycleStandardActivity activity;

    TipsLoadCallback(GrowthCycleStandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        TipsListDTO data = (TipsListDTO) dto;
        if (data != null && data.content != null && data.content.tips_list != null && !data.content.tips_list.isEmpty()) {
            if (TextUtils.isEmpty(this.activity.startDay)) {
                this.activity.adapter.addTips(data.content.tips_list);
            } else {
                this.activity.adapter.prependTips(data.content.tips_list);
            }
        } else if (TextUtils.isEmpty(this.activity.startDay)) {
            // A first load that returns nothing also lands here, since startDay is empty for it.
            this.activity.reachedEnd = true;
        } else {
            this.activity.reachedStart = true;
        }

        if (this.activity.adapter.getTips().isEmpty()) {
            this.activity.pageLoadingView.showEmpty();
        } else {
            this.activity.pageLoadingView.showContent();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the isLoading flag that loadTips set, so loadTips can send another request.
        this.activity.isLoading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.pageLoadingView.showNetworkError();
    }
}
