package com.mia.miababy.module.account.edit;

import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.utils.AppUtils;

/**
 * The uploaded new avatar of the older profile editors: its path goes into the edited user, which
 * is then saved (ModifyUserInfoActivity with the fields read from its form). A failed upload shows
 * a toast, ends the loading state and enables the save button again.
 */
final class AvatarUploadCallback implements PicUploadApi.UploadCallback {
    final ModifyUserInfoActivity modifyActivity;
    final CompleteUserIndoActivity completeActivity;

    AvatarUploadCallback(ModifyUserInfoActivity activity) {
        this.modifyActivity = activity;
        this.completeActivity = null;
    }

    AvatarUploadCallback(CompleteUserIndoActivity activity) {
        this.modifyActivity = null;
        this.completeActivity = activity;
    }

    @Override
    public final void onUploadResult(String imagePath, boolean result) {
        if (modifyActivity != null) {
            if (result) {
                modifyActivity.fillUserFromInputs();
                modifyActivity.editedUser.icon = imagePath;
                modifyActivity.updateUserInfo();
            } else {
                AppUtils.showToast(R.string.modifyusericonlose);
                modifyActivity.dismissProgressLoading();
                modifyActivity.header.getRightButton().setEnabled(true);
            }
        } else if (result) {
            completeActivity.editedUser.icon = imagePath;
            completeActivity.submitUserInfo();
        } else {
            AppUtils.showToast(R.string.modifyusericonlose);
            completeActivity.dismissProgressLoading();
            completeActivity.submitButton.setEnabled(true);
        }
    }
}
