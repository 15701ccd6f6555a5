/*
 * Handles the reply for one page of the detail screen's fan trace list, writing straight into the
 * activity's member list, adapter, paging fields and loading view. Each instance is tied to the
 * page it asked for. onData merges that page and advances paging, onStart ends the pull-to-refresh
 * state and calls finishRequest, and errors or alerts choose between a full-page error and a
 * toast.
 */
package com.mia.miababy.module.plus.accessrecord;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusAccessRecordDetailDTO;
import com.mia.miababy.utils.AppUtils;

final class FansTraceCallback extends ApiCallbacks.ResponseCallback<PlusAccessRecordDetailDTO> {

    final AccessRecordDetailActivity activity;
    final int page;

    FansTraceCallback(AccessRecordDetailActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onData(PlusAccessRecordDetailDTO data) {
        super.onData(data);
        this.activity.mPageLoadingView.showContent();
        // Page 1 is a fresh load, so the rows already shown are dropped before the new ones are
        // added.
        if (this.page == 1) {
            this.activity.memberList.clear();
        }
        if (data.content != null && data.content.fans_trace_list != null && !data.content.fans_trace_list.isEmpty()) {
            this.activity.memberList.addAll(data.content.fans_trace_list);
            this.activity.isRefreshing = false;
        } else {
            // An empty or missing list sets isRefreshing, which makes DetailLoadMoreListener skip
            // later load-more calls.
            this.activity.isRefreshing = true;
        }
        if (this.activity.memberList.size() == 0) {
            this.activity.mPageLoadingView.showEmpty();
        }
        // Paging advances even after an empty page; for example, a reply to page 3 sets page to 4.
        this.activity.page = this.page + 1;
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activity.mListView.onRefreshComplete();
        AccessRecordDetailActivity.finishRequest(this.activity);
    }

    @Override
    public void onError(VolleyError error) {
        // The full-page error appears only when no rows are shown; otherwise a toast leaves the
        // loaded rows in place.
        if (this.activity.memberList.isEmpty()) {
            this.activity.mPageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public void onAlert(BaseDTO error) {
        // Alerts take the same path as network errors, and onError does not read its argument, so
        // passing null is harmless.
        onError((VolleyError) null);
    }
}
