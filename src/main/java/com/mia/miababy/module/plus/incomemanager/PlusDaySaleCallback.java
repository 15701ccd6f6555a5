/*
 * Turns one page of the day-sale response into PlusTotalSaleItemData rows and appends them to the
 * activity's list. An empty or missing result adds one empty MYData row on page 1 and sets the
 * activity's refreshing flag; a non-empty page clears that flag. On page 1 the header title takes
 * the response's sale text, and every success moves pageIndex forward. Alerts show the full-page
 * error only when the list is empty, and onStart ends the refresh and clears isLoading.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusDaySaleDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusTotalSaleInfo;
import com.mia.miababy.model.PlusTotalSaleItemData;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

final class PlusDaySaleCallback extends ApiCallbacks.ResponseCallback {
    final PlusTotalSaleDayActivity activity;
    /**
     * Page number of this request; 1 is the first page.
     */
    final int page;

    PlusDaySaleCallback(PlusTotalSaleDayActivity plusTotalSaleDayActivity, int i) {
        this.activity = plusTotalSaleDayActivity;
        this.page = i;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess(BaseDTO baseDTO) {
        PlusDaySaleDTO plusDaySaleDTO = (PlusDaySaleDTO) baseDTO;
        super.onSuccess(plusDaySaleDTO);
        this.activity.loadingView.showContent();
        // Null content, a null list and an empty list are all treated the same way.
        if (plusDaySaleDTO.content == null || plusDaySaleDTO.content.total_sale_info == null || plusDaySaleDTO.content.total_sale_info.isEmpty()) {
            if (this.page == 1) {
                // Only the first page gets the empty row, so an empty later page leaves existing
                // rows untouched.
                this.activity.dataList.add(new MYData());
            }
            this.activity.refreshing = true;
        } else {
            // Each sale entry becomes one row: the four amounts are formatted with
            // NumberFormatter.format3, and the label text is copied as it is.
            for (int i = 0; i < plusDaySaleDTO.content.total_sale_info.size(); i++) {
                PlusTotalSaleInfo plusTotalSaleInfo = plusDaySaleDTO.content.total_sale_info.get(i);
                PlusTotalSaleItemData plusTotalSaleItemData = new PlusTotalSaleItemData();
                plusTotalSaleItemData.centerText = NumberFormatter.format3(plusTotalSaleInfo.share_sale);
                plusTotalSaleItemData.rightText = NumberFormatter.format3(plusTotalSaleInfo.total_sale);
                plusTotalSaleItemData.leftText = plusTotalSaleInfo.sale_txt;
                // The bonus and self-sale amounts go into the two aligned text slots, next to the
                // share and total amounts.
                plusTotalSaleItemData.alighRightText = NumberFormatter.format3(plusTotalSaleInfo.bonuses_sale);
                plusTotalSaleItemData.alighLeftText = NumberFormatter.format3(plusTotalSaleInfo.self_sale);
                this.activity.dataList.add(plusTotalSaleItemData);
            }
            this.activity.refreshing = false;
        }
        // The title comes only from the first page and only when content exists, so later pages
        // never rewrite it.
        if (this.page == 1 && plusDaySaleDTO.content != null) {
            this.activity.mHeader.getTitleTextView().setText(plusDaySaleDTO.content.sale_text);
        }
        // Next page is one past this one: a page 3 success sets pageIndex to 4.
        this.activity.pageIndex = this.page + 1;
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Without any row a toast would leave an empty list, so the full-page network error is
        // shown instead.
        if (this.activity.dataList.isEmpty()) {
            onError(null);
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.activity.loadingView.showNetworkError();
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onStart() {
        super.onStart();
        this.activity.listView.refreshComplete();
        // isLoading is reset here together with the pull-to-refresh indicator.
        this.activity.isLoading = false;
    }
}
