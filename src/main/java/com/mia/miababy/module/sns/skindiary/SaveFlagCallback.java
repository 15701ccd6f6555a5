/*
 * Routes the skin diary entry screen after its flag request. A guide flag opens the guide screen;
 * otherwise the content is shown and the home screen opens with the activity's item id and image
 * path. In both cases the entry activity then finishes.
 */
package com.mia.miababy.module.sns.skindiary;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SkinPhotoFlagDTO;
import com.mia.miababy.utils.ActivityLauncher;

final class SaveFlagCallback extends ApiCallbacks.ResponseCallback {
    final SkinDiaryActivity activity;

    SaveFlagCallback(SkinDiaryActivity skinDiaryActivity) {
        this.activity = skinDiaryActivity;
    }

    public void onData(BaseDTO baseDTO){
        if (((SkinPhotoFlagDTO) baseDTO).getIsGuide()) {
            ActivityLauncher.openSkinDiaryGuide(this.activity);
        } else {
            this.activity.pageLoadingView.showContent();
            ActivityLauncher.openSkinDiaryHome(this.activity, this.activity.itemId, this.activity.imagePath);
        }
        this.activity.finish();
    }

    public void onAlert(BaseDTO baseDTO){
        // Alerts go through onError with a null error, so they show the same network error view as
        // a failed request.
        onError((VolleyError) null);
    }

    public void onError(VolleyError volleyError){
        this.activity.pageLoadingView.showNetworkError();
    }
}
