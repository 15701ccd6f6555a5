/*
 * Stores the classification and suit product answer in the fragment, replacing the earlier list
 * contents. When reload is set, this callback neither notifies the adapter nor ends the refresh,
 * so the caller must handle both. Otherwise it handles both itself.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KidClothesChannelClassificationSpuDTO;

final class ClassificationSpuCallback extends ApiCallbacks.ResponseCallback {

	final  KidClothesChannelFragment fragment;
	final  boolean                   reload;

	ClassificationSpuCallback(KidClothesChannelFragment fragment, boolean reload) {
		this.fragment = fragment;
		this.reload = reload;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		KidClothesChannelClassificationSpuDTO spuDTO = (KidClothesChannelClassificationSpuDTO) baseDTO;
		super.onData(spuDTO);

		fragment.classificationSpu = spuDTO;
		// A null list in the answer leaves the fragment's list empty instead of keeping stale
		// entries.
		fragment.classifications.clear();
		if (spuDTO.content.classifications != null) {
			fragment.classifications.addAll(spuDTO.content.classifications);
		}
		fragment.suitSpus.clear();
		if (spuDTO.content.children_spu_list != null) {
			fragment.suitSpus.addAll(spuDTO.content.children_spu_list);
		}

		if (!reload) {
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Posted, so the countdown runs after this answer is handled and the waiting load thread
		// reads what onData stored.
		fragment.handler.post(fragment.latch::countDown);
		// Only a standalone request ends the refresh here; on reload the refresh is left to the
		// caller.
		if (!reload) {
			fragment.finishRefreshOrLoadMore();
		}
	}
}
