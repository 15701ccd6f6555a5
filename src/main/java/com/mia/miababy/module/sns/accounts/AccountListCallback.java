/*
 * Handles the reply to the official-account list request from
 * OfficialAccountActivity.loadAccounts. It stores the returned subjects on the activity, refreshes
 * the adapter and sets the page view to content, empty or network error.
 */
package com.mia.miababy.module.sns.accounts;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupOfficialAccountListDTO;

final class AccountListCallback extends ApiCallbacks.ResponseCallback {

    final OfficialAccountActivity activity;

    AccountListCallback(OfficialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // The cast assumes the reply is a GroupOfficialAccountListDTO; any other BaseDTO subclass
        // throws ClassCastException.
        GroupOfficialAccountListDTO dto = (GroupOfficialAccountListDTO) baseDTO;
        activity.pageLoadingView.showContent();
        activity.subjects = dto.content;
        activity.adapter.notifyDataSetChanged();
        // Content is shown first and then replaced by the empty state when the list is null or
        // empty, so each reply moves the page off the loading view.
        if (activity.subjects == null || activity.subjects.isEmpty()) {
            activity.pageLoadingView.showEmpty();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        activity.pageLoadingView.showNetworkError();
    }
}
