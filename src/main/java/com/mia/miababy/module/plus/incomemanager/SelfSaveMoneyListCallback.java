/*
 * Applies one page of the self-saving list response to the activity. Page 1 clears the items and
 * scrolls to the top, and later pages append. An empty result adds one empty MYData row on page 1
 * and sets listLoaded, which stops SelfSaveMoneyLoadMoreListener. Each success stores the value
 * passed as loadedPage into total and the next page number; the load-more listener passes both
 * back to loadList. Failures only show a toast, and onStart ends the refresh and reports the
 * request as finished.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSaveMoneyListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class SelfSaveMoneyListCallback extends ApiCallbacks.ResponseCallback {
    final SelfSaveMoneyActivity activity;
    /**
     * Copied into the activity's total on success and sent again by the load-more listener for
     * later pages.
     */
    final int loadedPage;
    /**
     * Page number of this request; 1 means a fresh load that replaces the current items.
     */
    final int page;

    SelfSaveMoneyListCallback(SelfSaveMoneyActivity selfSaveMoneyActivity, int i, int i2) {
        this.activity = selfSaveMoneyActivity;
        this.loadedPage = i;
        this.page = i2;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess(BaseDTO baseDTO) {
        PlusSaveMoneyListDTO plusSaveMoneyListDTO = (PlusSaveMoneyListDTO) baseDTO;
        super.onSuccess(plusSaveMoneyListDTO);
        this.activity.pageLoadingView.showContent();
        this.activity.total = this.loadedPage;
        // A first page drops the earlier items so that a reload does not keep stale rows.
        if (this.page == 1) {
            this.activity.refreshRecyclerView.getRefreshableView().scrollToPosition(0);
            this.activity.items.clear();
        }
        if (plusSaveMoneyListDTO.content == null || plusSaveMoneyListDTO.content.self_saving_list == null || plusSaveMoneyListDTO.content.self_saving_list.isEmpty()) {
            if (this.page == 1) {
                // Only an empty first page gets the single bare row for the adapter to render.
                this.activity.items.add(new MYData());
            }
            // With listLoaded true, SelfSaveMoneyLoadMoreListener ignores further load-more
            // events.
            this.activity.listLoaded = true;
        } else {
            this.activity.items.addAll(plusSaveMoneyListDTO.content.self_saving_list);
            this.activity.listLoaded = false;
        }
        // Next page to request: after page 1 succeeds, page becomes 2.
        this.activity.page = this.page + 1;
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
        this.activity.refreshRecyclerView.refreshComplete();
        SelfSaveMoneyActivity.onRequestFinished(this.activity);
    }
}
