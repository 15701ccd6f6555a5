/*
 * Response handler for the add-period request: when the reply carries period info, it shows it,
 * returns it to the caller under the "periodinfo" extra with RESULT_OK and closes the activity.
 */
package com.mia.miababy.module.sns.health;

import android.app.Activity;
import android.content.Intent;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AddPeriodDto;

final class AddPeriodCallback extends ApiCallbacks.ResponseCallback<AddPeriodDto> {
    final AddPeriodInfoActivity activity;

    AddPeriodCallback(AddPeriodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(AddPeriodDto data) {
        super.onData(data);

        // Without content or period_info nothing happens, and the activity stays open with no
        // result set.
        if (data.content != null && data.content.period_info != null) {
            AddPeriodDto.AddPeriodInfo content = data.content;
            activity.showPeriodInfo(content.period_info);

            // The launching intent is reused as the result, so its original extras go back
            // together with periodinfo.
            Intent intent = activity.getIntent();
            intent.putExtra("periodinfo", content.period_info);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onStart() {
        // Progress loading is hidden before the superclass's start handling.
        activity.dismissProgressLoading();
        super.onStart();
    }
}
