/*
 * Handles a fans list response the same way as FansListCallback. onStart ends the refresh
 * indicator and calls clearLoading, onSuccess passes user_list to FansFollowActivity.appendPage,
 * and onError picks a full-page or toast error.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserListDto;
import com.mia.miababy.utils.AppUtils;

final class FansPageCallback extends ApiCallbacks.ResponseCallback<UserListDto> {
    final FansFollowActivity activity;

    FansPageCallback(FansFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // The full-page network error is shown only while the adapter is empty; otherwise a toast
        // leaves the loaded rows on screen.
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
