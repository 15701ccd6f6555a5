/*
 * Handles the reply to the tab bar request for SecondKillIndexActivity. On success it shows the
 * page content, builds the tabs from the returned bar list and selects the stored tab index. A
 * network error or a server alert replaces the page with the network error view.
 */
package com.mia.miababy.module.secondkill;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillBarDTO;

final class BarCallback extends ApiCallbacks.ResponseCallback<SecondKillBarDTO> {
    final SecondKillIndexActivity activity;

    BarCallback(SecondKillIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        super.onSuccess(dto);
        activity.loadingView.showContent();
        final SecondKillBarDTO barInfo = (SecondKillBarDTO) dto;
        SecondKillIndexActivity.setupTabs(activity, barInfo.content.bar_list);

        // The index is applied only after setupTabs has built the new tabs, so it points at one of
        // them; a negative tabIndex leaves the selection to setupTabs.
        if (activity.tabIndex >= 0) {
            activity.tabHost.setCurrentTab(activity.tabIndex);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        showLoadError();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        showLoadError();
    }

    private void showLoadError() {
        activity.loadingView.showNetworkError();
    }
}
