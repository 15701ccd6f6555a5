/*
 * Handles the response to a free-groupon request made from the header view. When content arrives
 * it ends the header's countdown through its listener, then shows the receive-success dialog with
 * the returned price and memo. On an alert it shows the alert text in a tip dialog.
 */
package com.mia.miababy.module.groupon.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponFreeDTO;

final class FreeGrouponCallback extends ApiCallbacks.ResponseCallback {
    final GrouponDetailHeaderView headerView;

    FreeGrouponCallback(GrouponDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onData(BaseDTO data) {
        GrouponFreeDTO freeDto = (GrouponFreeDTO) data;
        super.onData(freeDto);
        if (freeDto == null || freeDto.content == null) {
            return;
        }
        headerView.listener.onCountdownOver();
        GrouponDetailHeaderView.showReceiveSuccessDialog(headerView, freeDto.content.price, freeDto.content.memo);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the header's in-flight flag so another free-order request can be made.
        GrouponDetailHeaderView.clearFreeOrderRequesting(headerView);
    }

    @Override
    public void onAlert(BaseDTO data) {
        super.onAlert(data);
        if (data != null) {
            GrouponDetailHeaderView.showTipDialog(headerView, data.alert);
        }
    }
}
