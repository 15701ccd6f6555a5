/*
 * Applies one page of the income-list response to the activity. Page 1 clears the list and scrolls
 * to the top, and later pages append. An empty result adds one empty row on page 1 and marks the
 * list finished, which stops IncomeLoadMoreListener. Each success stores the list type and the
 * next page number, which the load-more listener passes back to loadIncomeList. Failures only show
 * a toast, and onStart ends the pull-to-refresh state and reports the request as finished to the
 * activity.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusIncomeListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class IncomeListCallback extends ApiCallbacks.ResponseCallback {
    final IncomeActivity activity;
    /**
     * List type of this request; it is copied into the activity's dataType so that later pages ask
     * for the same type.
     */
    final int loadedPage;
    /**
     * Page number of this request; 1 means a fresh load that replaces the current rows.
     */
    final int page;

    IncomeListCallback(IncomeActivity incomeActivity, int i, int i2) {
        this.activity = incomeActivity;
        this.loadedPage = i;
        this.page = i2;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess(BaseDTO baseDTO) {
        PlusIncomeListDTO plusIncomeListDTO = (PlusIncomeListDTO) baseDTO;
        super.onSuccess(plusIncomeListDTO);
        this.activity.dataType = this.loadedPage;
        this.activity.pageLoadingView.showContent();
        // A first page drops the earlier rows so that a reload does not keep stale entries in
        // front of new ones.
        if (this.page == 1) {
            this.activity.recyclerView.getRefreshableView().scrollToPosition(0);
            this.activity.dataList.clear();
        }
        if (plusIncomeListDTO.content == null || plusIncomeListDTO.content.share_income_list == null || plusIncomeListDTO.content.share_income_list.isEmpty()) {
            if (this.page == 1) {
                // An empty first page still gets one bare MYData row, so the adapter has a single
                // item to render. Later empty pages add nothing.
                this.activity.dataList.add(new MYData());
            }
            // Once finished is true, IncomeLoadMoreListener ignores every further load-more event.
            this.activity.finished = true;
        } else {
            this.activity.dataList.addAll(plusIncomeListDTO.content.share_income_list);
            this.activity.finished = false;
        }
        // Next page to request: after page 1 succeeds, status becomes 2.
        this.activity.status = this.page + 1;
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    protected final boolean shouldShowError() {
        return false;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onStart() {
        super.onStart();
        this.activity.recyclerView.refreshComplete();
        IncomeActivity.onRequestFinished(this.activity);
    }
}
