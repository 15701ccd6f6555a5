/*
 * Handles the column index response for TopListColumnIndexActivity, writing straight into the
 * activity's fields. On success it reveals the content, stores the share info, and shows the
 * header's right button only when that share info is non-null and non-empty. It then binds the
 * column and sets the status bar style. Alert responses and network errors both switch the loading
 * view to its network-error state.
 */
package com.mia.miababy.module.toplist;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopListColumnDTO;

final class TopListColumnIndexCallback extends ApiCallbacks.ResponseCallback<TopListColumnDTO> {

    final TopListColumnIndexActivity activity;
    TopListColumnIndexCallback(TopListColumnIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseDTO data) {
        super.onSuccess(data);
        activity.pageLoadingView.showContent();
        final TopListColumnDTO.TopListColumn content = ((TopListColumnDTO) data).content;
        activity.shareContents = content.share_info;
        activity.mHeader.getRightButton().setVisibility(activity.shareContents != null && !activity.shareContents.isEmpty()? View.VISIBLE : View.GONE);
        TopListColumnIndexActivity.bindColumn(activity, content);
        activity.setStatusBarStyle(3);
    }

    @Override
    public void onAlert(BaseDTO data) {
        super.onAlert(data);
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.pageLoadingView.showNetworkError();
    }
}
