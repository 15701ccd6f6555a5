/*
 * Fills the member list activity's header with summary data, then starts loading member page 1.
 * Because of this, the summary request always finishes before the member list request is sent. An
 * alert falls back to the full-page network error when nothing is listed yet, and shows a toast
 * otherwise.
 */
package com.mia.miababy.module.plus.manager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSummaryDTO;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.utils.AppUtils;

final class MemberSummaryCallback extends ApiCallbacks.ResponseCallback {

    final MemberManagerListActivity activity;

    MemberSummaryCallback(MemberManagerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        PlusSummaryDTO plusSummary = (PlusSummaryDTO) data;
        super.onData(plusSummary);
        activity.loadingView.showContent();
        if(plusSummary.content != null) {
            PlusDataInfo dataInfo = plusSummary.content.plus_increase_count;
            // Type 2 is the same value the manager callback gives its member-count entry.
            dataInfo.type = 2;
            activity.header.bindData(dataInfo, plusSummary.content.top_tips_info);
        }
        // This runs whether or not content was present, so the member list still loads without
        // header data.
        activity.loadMembers(1);
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.refreshList.refreshComplete();
        activity.loading = false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        if(activity.items.isEmpty()) {
            onError(null);
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.loadingView.showNetworkError();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
