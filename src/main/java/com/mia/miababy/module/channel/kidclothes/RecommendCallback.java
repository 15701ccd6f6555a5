/*
 * Applies one page of recommended products. Page 1 clears the list and, if items came back, adds a
 * type 5 item first and sets up the padding and share overlays; later pages append. An empty or
 * missing list sets footerShown, which stops further load-more requests.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

final class RecommendCallback extends ApiCallbacks.ResponseCallback {

	final KidClothesChannelFragment fragment;
	final int page;

	RecommendCallback(KidClothesChannelFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		RecommendProduct recommendProduct = (RecommendProduct) baseDTO;
		super.onData(recommendProduct);

		fragment.recommendContent = recommendProduct.content;
		fragment.footerShown = recommendProduct.content.recomments == null || recommendProduct.content.recomments.isEmpty();

		if (page == 1) {
			fragment.recommendItems.clear();
		}

		if (recommendProduct.content.recomments != null && !recommendProduct.content.recomments.isEmpty()) {
			if (page == 1) {
				fragment.recommendItems.add(fragment.new ItemTypeData(5));
				fragment.initPaddingOverlay();
				fragment.initShareOverlay();
			}
			fragment.recommendItems.addAll(recommendProduct.content.recomments);
		}

		// The page advances even when the page was empty; for example, after page 1 loads, the
		// next request uses page 2.
		fragment.page =  page + 1;
		fragment.adapter.notifyDataSetChanged();
		fragment.updateFloatingButtons();
	}

	@Override
	public final void onStart() {
		super.onStart();
		fragment.onRecommendLoadFinish();
	}
}
