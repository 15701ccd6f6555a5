/*
 * Handles paged loading of the total-income list in PlusTotalIncomeActivity, with
 * currentQuery.page as the next page. The first page binds the header totals for the query's month
 * and today flags, scrolls to the top and clears items. Later pages are appended and advance the
 * page until an empty reply sets noMoreData. A failure on a later page with rows shown gives a
 * toast and the base handling; any other failure shows the full-page network error.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusTotalIncomeListDTO;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.model.PlusTotalIncomeListInfo;
import com.mia.miababy.utils.AppUtils;

final class PlusTotalIncomeListRequestListener extends ApiCallbacks.ResponseCallback {
    final PlusTotalIncomeActivity activity;

    PlusTotalIncomeListRequestListener(final PlusTotalIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        PlusTotalIncomeActivity activity = this.activity;
        final PlusTotalIncomeListDTO dto = (PlusTotalIncomeListDTO)baseDTO;
        super.onData(dto);
        activity.pageLoadingView.showContent();

        final PlusTotalIncomeListInfo content = dto.content;

        // Header totals are bound only on page 1, so later pages never overwrite them.
        if(dto.content != null && dto.content.totalIncomeInfo != null && activity.currentQuery.page == 1) {
            activity.headerView.bindData(activity.currentQuery.isThisMonth, activity.currentQuery.isThisToday, dto.content.totalIncomeInfo);
        }

        if(activity.currentQuery.page == 1 && activity.items != null){
            activity.scrollToTop();
            activity.items.clear();
        }
        if(content != null && content.incomeDetailLists != null && !content.incomeDetailLists.isEmpty()){
            activity.addIncomeList(content.incomeDetailLists);
            // Example: rows for page 1 set page to 2; an empty reply leaves the page unchanged.
            activity.currentQuery.page += 1;
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.noMoreData = true;
            // When nothing is listed, an empty placeholder row with a fixed text is shown.
            if (activity.items == null || activity.items.isEmpty()) {
                activity.items.add(MYItemLoading.getEmptyData("没有数据"));
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public final void onError(VolleyError error) {
        PlusTotalIncomeActivity activity = this.activity;
        // The toast path needs rows already listed and a failure on a page other than 1.
        if(!activity.items.isEmpty() && activity.currentQuery.page != 1){
            AppUtils.showToast(R.string.netwrok_error_hint);
            super.onError(error);
        } else {
            activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        // Alerts take the same path as network errors.
        onError(null);
    }

    @Override
    public final void onStart() {
        PlusTotalIncomeActivity activity = this.activity;
        // Clearing loading lets the next request start.
        activity.loading = false;
        activity.setFullLoadComplete();

        activity.dismissProgressLoading();
    }
}
