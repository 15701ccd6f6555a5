/*
 * Applies one month sale history response to the activity that sent it, writing straight into its
 * package-visible fields. The page number given at construction chooses between resetting the list
 * and header totals (page 1) and appending rows. It also sets nextPage and noMoreData, which
 * MonthLoadMoreListener reads before asking for more.
 */
package com.mia.miababy.module.plus.salehistory;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusMonthSaleHistoryDTO;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

final class MonthSaleHistoryCallback extends ApiCallbacks.ResponseCallback<PlusMonthSaleHistoryDTO> {
    final PlusMonthSaleHistoryActivity activity;
    final int position;
    MonthSaleHistoryCallback(PlusMonthSaleHistoryActivity activity, int position){
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onData(PlusMonthSaleHistoryDTO dto) {
        super.onData(dto);
        this.activity.mPageLoadingView.showContent();
        
        // Page one replaces everything: old rows are dropped and the three totals and the title
        // are rewritten, with a missing or empty amount shown as "0".
        if(this.position == 1) {
            this.activity.mData.clear();
            if(dto.content != null) {
                String saleTotalAmount = TextUtils.isEmpty(dto.content.saleAmount) ? "0" : dto.content.saleAmount;
                this.activity.mSaleTotalAmount.setText(NumberFormatter.formatYuan(saleTotalAmount));

                String incomeTotalAmount = TextUtils.isEmpty(dto.content.incomeAmount) ? "0" : dto.content.incomeAmount;
                this.activity.mIncomeTotalAmount.setText(NumberFormatter.formatYuan(incomeTotalAmount));

                String ownBrandAmount = TextUtils.isEmpty(dto.content.selfBrandAmount) ? "0" : dto.content.selfBrandAmount;
                this.activity.mOwnBrandSaleTotalAmount.setText(NumberFormatter.formatYuan(ownBrandAmount));

                this.activity.mHeader.getTitleTextView().setText(dto.content.title);
            }
        }

        // A page with no rows stops load-more until a later page brings rows; any page with rows
        // resets noMoreData to false.
        if(dto.content != null && dto.content.saleLists != null && !dto.content.saleLists.isEmpty()) {
            this.activity.mData.addAll(dto.content.saleLists);
            this.activity.noMoreData = false;
        } else { //没有数据了
            this.activity.noMoreData = true;
        }


        if(this.activity.mData.size() == 0) { //没有数据显示空视图
            this.activity.mPageLoadingView.showEmpty();
        }

        // Set even when the page was empty, so after page 2 loads the next request asks for page
        // 3.
        this.activity.nextPage = this.position + 1;
        this.activity.mAdapter.notifyDataSetChanged();
    }


    @Override
    public final void onStart() {
        super.onStart();
        this.activity.mListView.onRefreshComplete();
        this.activity.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        // Rows already shown stay and only a toast appears; the full-page error with its retry
        // button shows only while the list is empty.
        if(this.activity.mData.isEmpty()) {
            this.activity.mPageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        this.onError(null);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
