/*
 * Applies one page of the in-transit sales list to PlusOnWaySaleActivity. The field page is copied
 * into activity.status on success, while requestedPage drives paging. A reply for page 1 clears
 * and rescrolls the list and refreshes the header amounts. Every successful reply sets
 * activity.page to requestedPage + 1.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusOnWayListSaleDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class PlusOnWaySaleListRequestListener extends ApiCallbacks.ResponseCallback {
    final PlusOnWaySaleActivity activity;
    final int page;
    final int requestedPage;

    PlusOnWaySaleListRequestListener(final PlusOnWaySaleActivity activity, int page, int requestedPage) {
        this.activity = activity;
        this.page = page;
        this.requestedPage = requestedPage;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        final PlusOnWayListSaleDTO dto = (PlusOnWayListSaleDTO)baseDTO;
        super.onData(dto);
        this.activity.loadingView.showContent();
        this.activity.status = this.page;
        // On the first page, the list scrolls to the top and drops rows from any earlier status or
        // load.
        if(requestedPage == 1){
            this.activity.recyclerView.getRefreshableView().scrollToPosition(0);
            this.activity.saleList.clear();
        }
        if(dto.content != null && dto.content.onway_sale_list != null && !dto.content.onway_sale_list.isEmpty()){
            PlusOnWaySaleActivity.appendSaleList(this.activity, dto.content.onway_sale_list);
            // A false hasMoreData lets the load-more listener ask for the next page. An empty page
            // sets it to true below, which stops further loads.
            this.activity.hasMoreData = false;

        } else {
            if (requestedPage == 1) {
                // An empty first page gets one blank MYData row, so the list is not left empty.
                this.activity.saleList.add(new MYData());
            }
            this.activity.hasMoreData = true;
        }

        if(requestedPage == 1){
            if (dto.content != null) {
                this.activity.headerView.setAmounts(dto.content.total_sale, dto.content.self_sale, dto.content.share_sale);
            }
            // Style 3 is the same style the offset listener uses while the header is fully
            // expanded.
            this.activity.setStatusBarStyle(3);
        }
        // Example: a reply for requestedPage 2 sets page to 3, whether or not it held rows.
        this.activity.page = requestedPage + 1;

        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        // With nothing listed, the alert is routed to onError so the full-page error shows;
        // otherwise a toast keeps the rows visible.
        if(this.activity.saleList.isEmpty()){
            onError(null);
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.loadingView.showNetworkError();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.recyclerView.refreshComplete();
        // The request is over: the next page or another status may load.
        this.activity.requesting = false;
        this.activity.dismissProgressLoading();

    }
}
