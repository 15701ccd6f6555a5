/*
 * Response callback for the certification list request that refills the activity's certifyList,
 * resets the static selection, switches between the empty and content states and notifies the
 * adapter. onStart clears the activity's loading flag and ends the pull-to-refresh. Errors always
 * show the network error view, while alerts and expired logins show it only when no entries are
 * loaded.
 */
package com.mia.miababy.module.personal.certify;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AccountIDCardListsDto;
import com.mia.miababy.dto.BaseDTO;

final class CertifyListCallback extends ApiCallbacks.ResponseCallback {
    final CertifyListActivity activity;

    CertifyListCallback(CertifyListActivity certifyListActivity) {
        this.activity = certifyListActivity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        AccountIDCardListsDto accountIDCardListsDto = (AccountIDCardListsDto) baseDTO;
        super.onData(accountIDCardListsDto);
        this.activity.certifyList.clear();
        // Resetting the selection to -1 before refilling means no stored index points into the
        // replaced list.
        CertifyItem.selectedIndex = -1;
        // A null or empty id_card_lists leaves the list cleared, so the empty view is shown.
        if (!(accountIDCardListsDto.content.id_card_lists == null || accountIDCardListsDto.content.id_card_lists.isEmpty())) {
            this.activity.certifyList.addAll(accountIDCardListsDto.content.id_card_lists);
        }
        this.activity.pageLoadingView.showEmpty(this.activity.certifyList.isEmpty());
        this.activity.pageLoadingView.showContent(!this.activity.certifyList.isEmpty());
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Entries already on screen stay visible after an alert; the error view only replaces an
        // empty list.
        if (this.activity.certifyList.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clearing loading here is what lets AddCertifyLimitClickListener accept add taps again.
        this.activity.loading = false;
        this.activity.recyclerView.onRefreshComplete();
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onLoginExpired() {
        super.onLoginExpired();
        if (this.activity.certifyList.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        }
    }
}
