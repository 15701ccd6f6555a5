package com.mia.miababy.module.account.edit;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

/**
 * On success, the activity's own success handler runs. Network errors show a toast.
 */
final class UpdatePasswordCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

	final ModifyPasswordActivity activity;
	
	UpdatePasswordCallback(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	public final void onError(VolleyError volleyError) {
		AppUtils.showToast(R.string.netwrok_error_hint);
	}


	public final void onSuccess(BaseDTO baseDTO) {
	    ModifyPasswordActivity.showReLoginDialog(activity);
	}

    /**
     * Runs when the request finishes. It enables the header button again and hides the progress
     * indicator.
     */
    public final void onStart() {
        activity.mHeader.getRightButton().setEnabled(true);
        activity.dismissProgressLoading();
    }
}
