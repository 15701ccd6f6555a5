/*
 * Handles the response to one consume-list page request for BalanceDetailActivity, writing
 * directly to its adapter, its loading view and its page, isLoading and reachedEnd fields. A
 * non-empty list replaces the data on page 1 or is appended on later pages, and then the page
 * advances. A missing or empty list marks the end of the list. Alerts go down the same path as
 * network errors.
 */
package com.mia.miababy.module.plus.balance;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BalanceDetailListDTO;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.BalanceDetailList;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class BalanceDetailCallback extends ApiCallbacks.ResponseCallback {
    final BalanceDetailActivity activity;

    BalanceDetailCallback(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // The cast assumes the request was made for a BalanceDetailListDTO.
        BalanceDetailListDTO data = (BalanceDetailListDTO) baseDTO;
        super.onSuccess(data);

        BalanceDetailList list = data.content;
        if(list != null && list.consumeList != null && !list.consumeList.isEmpty()) {
            // Page 1 means a fresh load (first open, refresh or retry), so the list is replaced by
            // a new ArrayList built from the response.
            if(this.activity.page == 1) {
                this.activity.adapter.setNewData(new ArrayList<>(list.consumeList));
                this.activity.adapter.notifyDataSetChanged();
            } else {
                this.activity.adapter.addData(list.consumeList);
            }
            // Example: after page 1 arrives, page becomes 2, so the next load-more requests page
            // 2.
            this.activity.page++;
            this.activity.reachedEnd = false;
        } else {
            // An empty first page shows the empty state. An empty later page only ends load-more,
            // so the rows already shown stay visible.
            if(this.activity.page == 1)
                this.activity.mPageLoadingView.showEmpty();
            this.activity.adapter.loadMoreEnd();
            this.activity.reachedEnd = true;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Resets the shared busy flag and every progress indicator, so the success and error
        // handlers only need to set the final state.
        this.activity.isLoading = false;
        this.activity.adapter.loadMoreComplete();
        this.activity.mRecyclerView.onRefreshComplete();
        this.activity.mPageLoadingView.showContent();
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // The error argument is null here, and onError never reads it.
        this.onError((VolleyError) null);
    }

    @Override
    public final void onError(VolleyError error) {
        this.activity.adapter.loadMoreFail();
        // With no rows, the full-page network error replaces the list; with rows already shown, a
        // toast appears and the rows stay visible.
        if(this.activity.adapter.getItemCount() <= 0)
            this.activity.mPageLoadingView.showNetworkError();
        else
            AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
