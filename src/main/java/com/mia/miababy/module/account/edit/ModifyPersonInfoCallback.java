/*
 * Handles the reply to saving the edited profile: the screen closes once data arrives.
 */
package com.mia.miababy.module.account.edit;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class ModifyPersonInfoCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

	final ModifyPersonInfoActivity activity;

	ModifyPersonInfoCallback(ModifyPersonInfoActivity activity) {
		this.activity = activity;
	}

	public final void onData(BaseDTO baseDTO) {
		super.onData(baseDTO);
		activity.finish();
	}

	@Override
	public final void onStart() {
		// When onStart is delivered, the progress indicator is hidden and the header's right
		// button is enabled again.
		super.onStart();
		activity.dismissProgressLoading();
		activity.mHeader.getRightButton().setEnabled(true);
	}
}
