/*
 * Applies one page of the year-sale response to the year activity. Non-empty data is added through
 * the activity's addYearItems. An empty or missing result adds one empty MYData row on page 1 and
 * sets listLoaded. On page 1 with content, the header gets the total, is attached, and the status
 * bar style is set. Each success moves page forward. Alerts show the full-page error only when no
 * items exist, and onStart ends the refresh and reports the request as finished.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusMonthSaleDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class PlusYearSaleCallback extends ApiCallbacks.ResponseCallback {
    final PlusTotalSaleYearActivity activity;
    /**
     * Page number of this request; 1 is the first page.
     */
    final int page;

    PlusYearSaleCallback(PlusTotalSaleYearActivity plusTotalSaleYearActivity, int i) {
        this.activity = plusTotalSaleYearActivity;
        this.page = i;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess(BaseDTO baseDTO) {
        PlusMonthSaleDTO plusMonthSaleDTO = (PlusMonthSaleDTO) baseDTO;
        super.onSuccess(plusMonthSaleDTO);
        this.activity.pageLoadingView.showContent();
        if (plusMonthSaleDTO.content == null || plusMonthSaleDTO.content.total_sale_info == null || plusMonthSaleDTO.content.total_sale_info.isEmpty()) {
            if (this.page == 1) {
                this.activity.items.add(new MYData());
            }
            // listLoaded is true after an empty page and false after a non-empty one.
            this.activity.listLoaded = true;
        } else {
            PlusTotalSaleYearActivity.addYearItems(this.activity, plusMonthSaleDTO.content.total_sale_info);
            this.activity.listLoaded = false;
        }
        // The header is attached only for page 1, so later pages never add it a second time.
        if (this.page == 1 && plusMonthSaleDTO.content != null) {
            this.activity.headerView.setData(plusMonthSaleDTO.content.total_sale);
            this.activity.headerContainer.addView(this.activity.headerView);
            // Style 3 is the same value YearAppBarOffsetListener uses while the app bar sits at
            // offset 0.
            this.activity.setStatusBarStyle(3);
        }
        // A page 1 success sets the next page to 2.
        this.activity.page = this.page + 1;
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // With no items a toast would leave a blank list, so the full-page network error is shown
        // instead.
        if (this.activity.items.isEmpty()) {
            onError(null);
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onStart() {
        super.onStart();
        this.activity.refreshRecyclerView.refreshComplete();
        PlusTotalSaleYearActivity.onRequestFinished(this.activity);
    }
}
