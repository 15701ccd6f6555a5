/*
 * Handles the personalised index response. It keeps the content on the activity, rebuilds the
 * adapter's rows with the more row enabled, and then always starts the recipe request, even when
 * the content is absent. Starting the request shows the content area, and a failure swaps it for
 * the network error view.
 */
package com.mia.miababy.module.parenting.caneat.index;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CanEatCustomIndexDto;

final class CustomIndexCallback extends ApiCallbacks.ResponseCallback {

    final CanEatCustomIndexActivity activity;

    CustomIndexCallback(CanEatCustomIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CanEatCustomIndexDto dto = (CanEatCustomIndexDto) baseDTO;

        super.onData(dto);

        if(dto != null && dto.content != null) {
            this.activity.indexInfo = dto.content;
            this.activity.adapter.setCustomIndexInfo(dto.content, true);
        }

        this.activity.loadCustomRecipes();
    }

    @Override
    public final void onStart() {
        super.onStart();

        this.activity.pageLoadingView.showContent();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.pageLoadingView.showNetworkError();
    }
}
