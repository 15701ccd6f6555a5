/*
 * Handles the response to the retry request from ServerRepairActivity: on success it opens the
 * home tab at index 0 and finishes the repair page.
 */
package com.mia.miababy.module.errorpage;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AdPagesDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityLauncher;

final class RepairRequestCallback extends ApiCallbacks.ResponseCallback<AdPagesDto> {
    final ServerRepairActivity activity;
    RepairRequestCallback(ServerRepairActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        ActivityLauncher.openHomeTab(activity, 0);
        activity.finish();
    }

    @Override
    public final void onStart() {
        // Re-enables the refresh button as the request starts, reversing the setClickable(false)
        // done in ServerRepairActivity.onClick.
        activity.refreshButton.setClickable(true);
    }
}
