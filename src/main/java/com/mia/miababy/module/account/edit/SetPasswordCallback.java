package com.mia.miababy.module.account.edit;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

/**
 * On success, the activity is simply closed.
 */
final class SetPasswordCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

	final ModifyPasswordActivity activity;
	
	SetPasswordCallback(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	public final void onError(VolleyError volleyError) {
		AppUtils.showToast(R.string.netwrok_error_hint);
	}


	public final void onSuccess(BaseDTO baseDTO) {
	    activity.finish();
	}

    /**
     * The header's right button is enabled again and the loading indicator is hidden.
     */
    public final void onStart() {
        activity.mHeader.getRightButton().setEnabled(true);
        activity.dismissProgressLoading();
    }
}
