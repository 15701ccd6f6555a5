/*
 * Response handler for the add-health request: when data arrives it opens the health page through
 * ActivityLauncher, and at start it hides the activity's progress loading.
 */
package com.mia.miababy.module.sns.health;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AddHealthDto;
import com.mia.miababy.utils.ActivityLauncher;

final class AddHealthCallback extends ApiCallbacks.ResponseCallback<AddHealthDto> {
    final AddHealthInfoActivity activity;

    AddHealthCallback(AddHealthInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(AddHealthDto data) {
        super.onData(data);

        ActivityLauncher.openMYHealth(activity);
    }

    @Override
    public void onStart() {
        // Progress loading is dismissed before the superclass's own start handling runs.
        activity.dismissProgressLoading();
        super.onStart();
    }
}
