/*
 * Replaces the fragment's outlet list with the answer, leaving it empty when the answer has none,
 * and refreshes the adapter. Its onStart hook also calls the fragment's countDownLatch.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KidClothesOutletsDTO;

final class OutletsCallback extends ApiCallbacks.ResponseCallback {

	final  KidClothesChannelFragment fragment;

	OutletsCallback(KidClothesChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		KidClothesOutletsDTO outletsDTO = (KidClothesOutletsDTO) baseDTO;
		super.onData(outletsDTO);

		fragment.outlets.clear();
		if (outletsDTO.content.oulets_info_list != null) {
			fragment.outlets.addAll(outletsDTO.content.oulets_info_list);
		}

		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onStart() {
		super.onStart();
		fragment.countDownLatch();
	}
}
