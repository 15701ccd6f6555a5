/*
 * Continues AddBabyInfoActivity's save after the avatar upload. On success it stores the returned
 * URL as baby_avatar and submits the baby. On failure it shows a toast and restores the save
 * button, header button and loading state.
 */
package com.mia.miababy.module.account.baby;

import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.utils.AppUtils;

final class UserIconUploadCallback implements PicUploadApi.UploadCallback {
    final AddBabyInfoActivity activity;

    UserIconUploadCallback(AddBabyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUploadResult(String url, boolean suc) {
        if (suc) {
            // babyInfo is non-null here because the save click creates it before starting the
            // upload.
            this.activity.babyInfo.baby_avatar = url;
            this.activity.submitBabyInfo();
        } else {
            this.activity.saveView.setEnabled(true);
            AppUtils.showToast(R.string.modifyusericonlose);
            this.activity.dismissProgressLoading();
            this.activity.mHeader.getRightButton().setEnabled(true);
        }
    }
}
