/*
 * Handles the check of whether a health record already exists. With no record yet, or when the
 * screen was opened for editing, the page content is shown and filled with any returned record.
 * Otherwise the health page is opened and this screen closes. Alerts switch the page to its
 * network error state, and the generic error display is turned off.
 */
package com.mia.miababy.module.sns.health;


import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.MYHealthIsAddedDto;
import com.mia.miababy.utils.ActivityLauncher;

final class HealthAddedCallback extends ApiCallbacks.ResponseCallback<MYHealthIsAddedDto> {
    final AddHealthInfoActivity activity;

    HealthAddedCallback(AddHealthInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(MYHealthIsAddedDto data) {
        super.onData(data);

        // Null content leaves the page loading view as it was.
        if (data.content != null) {
            // 未添加
            if (data.content.is_added == 0) {
                activity.mPageLoadingView.showContent();
                if (data.content.health_record != null) {
                    activity.showHealthInfo(data.content.health_record);
                }
            } else {
                // 跳到编辑详情
                if (activity.fromEdit) {
                    activity.mPageLoadingView.showContent();
                    if (data.content.health_record != null) {
                        activity.showHealthInfo(data.content.health_record);
                    }
                } else {
                    // Already added and not editing: the health page is opened and this screen
                    // finishes.
                    ActivityLauncher.openMYHealth(activity);
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        // The alert payload is cast to this callback's DTO type before the superclass handles it.
        MYHealthIsAddedDto response = (MYHealthIsAddedDto) baseDTO;
        super.onAlert(response);
        activity.mPageLoadingView.showNetworkError();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }
}
