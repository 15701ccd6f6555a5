/*
 * Receives the result of uploading a new user icon while the profile is being saved.
 */
package com.mia.miababy.module.account.edit;

import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.utils.AppUtils;

final class UserIconUploadCallback implements PicUploadApi.UploadCallback {
	
	final ModifyPersonInfoActivity activity;

	UserIconUploadCallback(ModifyPersonInfoActivity activity) {
		this.activity = activity;
	}

	public final void onUploadResult(String imagePath, boolean result) {
		if(result)
		{
			// On success, the uploaded path becomes the edited user's icon and the profile submit
			// continues.
			activity.editedUser.icon = imagePath;
			activity.submitUserInfo();
		} else
		{
			// On failure, the save stops: a toast is shown, loading is hidden and the header
			// button is enabled again so the user can retry.
			AppUtils.showToast(R.string.modifyusericonlose);
			activity.dismissProgressLoading();
			activity.mHeader.getRightButton().setEnabled(true);
		}
	}
}
