/*
 * Appends one page of recommended products to the fragment's products list. Page 1 also inserts a
 * SectionData(1) heading into items when results exist. An empty page sets noMore, which halts
 * load-more.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponSupportRecommendProductListDTO;

final class RecommendProductCallback extends ApiCallbacks.ResponseCallback{

	final GrouponSupportChooseProductFragment fragment;
	final int page;

	RecommendProductCallback(GrouponSupportChooseProductFragment fragment, int page){
		this.fragment = fragment;
		this.page = page;
	}


	@Override
	public void onStart() {
		super.onStart();
		fragment.loading = false;
	}

	@Override
	public void onData(BaseDTO baseDTO) {
		GrouponSupportRecommendProductListDTO dto = (GrouponSupportRecommendProductListDTO) baseDTO;
		super.onData(dto);
		// The heading is added only on page 1 and only when that page has content.
		if (page == 1 && dto.content != null && !dto.isEmpty()) {
			fragment.items.add(fragment.new SectionData(1));
		}
		if (dto.isEmpty()) {
			fragment.noMore = true;
		} else {
			fragment.products.addAll(dto.content.groupon_item_list);
		}
		// Advances the page even when the page was empty, so page 1 leads to page 2 next.
		fragment.page = page + 1;
		fragment.adapter.notifyDataSetChanged();
	}
}
