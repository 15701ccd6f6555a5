/*
 * Loads the share data into ShareRedPacketActivity. On success it stores the DTO and, when the DTO
 * has content, records shareId as redBagId and passes the item list to setShareItems. With no
 * content, the empty page is shown only if the adapter holds nothing. Alerts and network errors
 * show a full-page error while the list is empty, and otherwise fall back to the base class's
 * handling.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShareRedPacketDto;

final class ShareRedPacketCallback extends ApiCallbacks.ResponseCallback<ShareRedPacketDto> {

    final ShareRedPacketActivity activity;

    ShareRedPacketCallback(ShareRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseDTO data) {
        // Once the activity is finishing, no fields or views are updated.
        if (this.activity.isFinishing()) return;

        this.activity.shareData = (ShareRedPacketDto) data;
        if (this.activity.shareData.content == null) {
            if (this.activity.itemAdapter.isEmpty()) {
                this.activity.pageLoadingView.showEmpty();
            }
            return;
        }
        this.activity.pageLoadingView.showContent();
        this.activity.redBagId = this.activity.shareData.content.shareId;
        ShareRedPacketActivity.setShareItems(this.activity, this.activity.shareData.content.shareItemList);
    }

    @Override
    public void onAlert(BaseDTO data) {
        if (activity.itemAdapter.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            super.onAlert(data);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.itemAdapter.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public void onStart() {
        // Loading is hidden only for an activity that is not finishing, after the base class's own
        // onStart.
        super.onStart();
        if (!activity.isFinishing())
            this.activity.pageLoadingView.hideLoading();
    }
}
