/*
 * Updates the owning second-kill view from a list request. onStart shows the loading view and
 * hides the retry button. Success either fills the adapter or shows an empty message, and errors
 * or alerts swap the loading view for the retry button.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeModuleSecondKillListDTO;
import com.mia.miababy.model.HomeModuleSecondKillListItem;

import java.util.ArrayList;

final class SecondKillCallback extends ApiCallbacks.ResponseCallback {

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        HomeModuleSecondKillListDTO moduleSecondKillListDTO = (HomeModuleSecondKillListDTO) baseDTO;
        final ArrayList<HomeModuleSecondKillListItem> item_list = moduleSecondKillListDTO.content.item_list;
        // A null or empty item list shows the empty state instead of passing anything to the
        // adapter.
        if (item_list == null || item_list.isEmpty()) {
            this.secondKillView.mPageLoadingView.setEmptyText("本场秒杀暂无商品...");
            this.secondKillView.mPageLoadingView.setEmptyImage(0);
            this.secondKillView.mPageLoadingView.showEmpty();
        } else {
            this.secondKillView.adapter.setItems(item_list);
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        this.secondKillView.mPageLoadingView.setVisibility(View.INVISIBLE);
        this.secondKillView.mLoadingBtnView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alerts are handled the same as errors. onError never reads its argument, so passing null
        // does no harm.
        onError(null);
    }

    @Override
    public final void onStart() {
        // Resets the state an earlier failure left behind, putting the loading view back in place
        // of the retry button.
        this.secondKillView.mPageLoadingView.setVisibility(View.VISIBLE);
        this.secondKillView.mLoadingBtnView.setVisibility(View.GONE);
        this.secondKillView.mPageLoadingView.showContent();
    }

    SecondKillCallback(HomeModuleSecondKillView homeModuleSecondKillView) {
        this.secondKillView = homeModuleSecondKillView;
    }
    final HomeModuleSecondKillView secondKillView;
}
