/*
 * Handles the outlet info response for the outlet products activity. On data it stores the outlet,
 * sets the title, updates the header and brand info, and shows the content. It then either loads
 * the product list for the first time or refreshes it. Alerts and network errors show a full-page
 * state only while no outlet has been loaded; after that, errors only toast.
 */
package com.mia.miababy.module.product.list;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OutletInfoDTO;
import com.mia.miababy.utils.AppUtils;

final class OutletInfoCallback extends ApiCallbacks.ResponseCallback {

    final OutletProductsActivity activity;

    OutletInfoCallback(OutletProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return true;
    }

    @Override
    public final void onData(BaseDTO dto) {
        final OutletInfoDTO data = (OutletInfoDTO) dto;
        // The outlet is stored first because the next line reads its title. The alert and error
        // handlers also treat a null outlet as "nothing loaded yet".
        activity.outlet = data.getOutlet();
        activity.header.getTitleTextView().setText(activity.outlet.title);
        OutletProductsActivity.updateHeader(activity, data);
        OutletProductsActivity.updateBrandInfo(activity, data);

        activity.pageLoadingView.showContent();

        // An empty adapter means this is the first load, so loadData starts paging. Otherwise
        // refresh reloads the list already on screen.
        if (activity.adapter.isEmpty()) {
            activity.adapter.loadData();
        } else {
            activity.adapter.refresh();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Before any outlet has loaded, the server's alert text becomes the page's empty message.
        if (activity.outlet == null) {
            activity.pageLoadingView.setEmptyText(baseDTO.alert);
            activity.pageLoadingView.showEmpty();
        }

    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (activity.outlet == null) {
            activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }

    }

    @Override
    public final void onStart() {
        activity.listView.onRefreshComplete();
    }
}
