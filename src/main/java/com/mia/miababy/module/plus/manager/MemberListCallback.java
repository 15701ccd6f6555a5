/*
 * Appends a page of member records to the member list activity, then advances its page counter,
 * sets the noMore flag and refreshes the adapter. Unlike the coupon callback, page 1 does not
 * clear the existing items here. Failures and alerts only show a toast, because shouldShowError
 * returns false.
 */
package com.mia.miababy.module.plus.manager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusMemberManagerListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class MemberListCallback extends ApiCallbacks.ResponseCallback {

    final MemberManagerListActivity activity;
    final int page;

    MemberListCallback(MemberManagerListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO data) {
        PlusMemberManagerListDTO memberListData = (PlusMemberManagerListDTO) data;
        super.onData(memberListData);
        activity.loadingView.showContent();
        if(memberListData.content == null || memberListData.content.user_list == null || memberListData.content.user_list.isEmpty()) {
            if(page == 1) {
                // An empty first page adds a bare MYData entry so the list holds one item instead
                // of none. Later empty pages add nothing.
                activity.items.add(new MYData());
            }
            activity.noMore = true;
        } else {
            activity.items.addAll(memberListData.content.user_list);
            activity.noMore = false;
        }
        // Example: loading page 1 leaves currentPage at 2 for the next load-more request.
        activity.currentPage = page + 1;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.refreshList.refreshComplete();
        activity.loading = false;
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
