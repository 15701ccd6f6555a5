/*
 * Handles the response of the current free-buy request for FreeBuyCurrentFragment. A success shows
 * the content and passes the current entry to showData, while onStart ends the pull-to-refresh and
 * hides the loading view.
 */
package com.mia.miababy.module.funplay.freebuy;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FreeBuyCurrent;
import com.mia.miababy.utils.AppUtils;

final class FreeBuyCurrentCallback extends ApiCallbacks.ResponseCallback<FreeBuyCurrent> {

    final FreeBuyCurrentFragment fragment;

    FreeBuyCurrentCallback(FreeBuyCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        // With no data on screen yet, the full-page network error is shown; otherwise the existing
        // content stays and only a toast appears.
        if (fragment.data == null) {
            fragment.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onStart() {
        fragment.scrollView.onRefreshComplete();
        fragment.loadingView.hideLoading();
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        fragment.loadingView.showContent();
        fragment.showData(((FreeBuyCurrent) dto).current);
    }
}
