/*
 * Response handler for a fans list request on FansFollowActivity. onStart stops the
 * pull-to-refresh indicator and calls clearLoading, onSuccess passes the page's user_list to
 * FansFollowActivity.appendPage, and onError decides how to report a failure.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserListDto;
import com.mia.miababy.utils.AppUtils;

final class FansListCallback extends ApiCallbacks.ResponseCallback<UserListDto> {
    final FansFollowActivity activity;

    FansListCallback(FansFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // With no rows loaded, the whole page shows the network error view; once rows exist, only
        // a toast appears and the loaded list stays visible.
        if (this.activity.adapter.isEmpty()) {
            this.activity.pageLoading.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        UserListDto.UserListContent content = ((UserListDto) baseDTO).content;
        FansFollowActivity.appendPage(this.activity, content.user_list);
    }

    @Override
    public final void onStart() {
        this.activity.listView.onRefreshComplete();
        FansFollowActivity.clearLoading(this.activity);
    }
}
