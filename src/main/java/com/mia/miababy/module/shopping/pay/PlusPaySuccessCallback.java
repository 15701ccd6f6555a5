/*
 * After closing the loading indicator on start, fills PlusPaySuccessActivity with the server's
 * nickname, expiry time, button text and bottom text.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusPaySuccessDto;

final class PlusPaySuccessCallback extends
		ApiCallbacks.ResponseCallback<PlusPaySuccessDto> {

	final PlusPaySuccessActivity activity;

	PlusPaySuccessCallback(PlusPaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		PlusPaySuccessDto trailTips = (PlusPaySuccessDto) baseDTO;
		// Without content, the four views keep whatever text they already had.
		if (trailTips.content != null) {
			activity.userName.setText(trailTips.content.mNickName);
			activity.date.setText(trailTips.content.mExpireTime);
			activity.bottomButton.setText(trailTips.content.mButtonStr);
			activity.bottomText.setText(trailTips.content.mBottomStr);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.dismissProgressLoading();
	}
}
