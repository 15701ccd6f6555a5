/*
 * Fills OrderShareRedBagActivity from the red-bag list response. Non-null content sets the header
 * title, replaces the activity's redBagList and refreshes its adapter, while null content shows
 * the empty state. Alerts and errors show the network-error state, and onStart switches the
 * loading view to its content.
 */
package com.mia.miababy.module.order.selectorder;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderShareRedBagListDTO;
import com.mia.miababy.model.OrderShareRedBagListInfo;

final class RedBagListCallback extends ApiCallbacks.ResponseCallback {

    final OrderShareRedBagActivity activity;

    RedBagListCallback(OrderShareRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO response) {
        OrderShareRedBagListDTO dto = (OrderShareRedBagListDTO)response;
        OrderShareRedBagListInfo result = dto.content;
        if (result != null) {
            this.activity.mHeader.getTitleTextView().setText(result.title);
            // The list reference is stored as-is, and the adapter reads redBagList after the
            // notify below.
            this.activity.redBagList = result.redbag_share_lists;
            this.activity.adapter.notifyDataSetChanged();
        } else {
            this.activity.mPageLoadingView.showEmpty();
        }
    }

    @Override
    public final void onAlert(BaseDTO response) {
        this.activity.mPageLoadingView.showNetworkError();
    }

    @Override
    public final void onError(VolleyError error) {
        this.activity.mPageLoadingView.showNetworkError();
    }

    @Override
    public final void onStart() {
        this.activity.mPageLoadingView.showContent();
    }
}
