/*
 * Handles the kid profile answer. It replaces the age and sex option lists, keeps the default
 * profile only for page 1, and then starts the load thread, which reads that default age. Alerts
 * go through the error path, which shows the full-page network error until a profile has loaded
 * once and only a toast after that.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KidInfoDTO;
import com.mia.miababy.utils.AppUtils;

final class KidInfoCallback extends ApiCallbacks.ResponseCallback {

	final KidClothesChannelFragment fragment;
	final int                       page;

	KidInfoCallback(KidClothesChannelFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		KidInfoDTO infoDTO = (KidInfoDTO) baseDTO;
		super.onData(infoDTO);

		fragment.kidInfo = infoDTO;
		if (page == 1) {
			// Later pages leave the earlier default profile in place.
			fragment.defaultInfo = infoDTO.content.default_info;
		}
		fragment.ageInfos.clear();
		fragment.sexInfos.clear();
		fragment.ageInfos.addAll(infoDTO.content.age_piecewise);
		fragment.sexInfos.addAll(infoDTO.content.sex);

		fragment.startLoadThread();
	}

	@Override
	public final void onStart() {
		super.onStart();
		fragment.onKidInfoRequestFinish();
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		super.onAlert(dto);
		onError(null);
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		if (fragment.kidInfo == null) {
			fragment.pageLoadingView.showNetworkError();
		} else {
			AppUtils.showToast(R.string.netwrok_error_hint);
		}
	}
}
