/*
 * Fills a discussion search result fragment from one page of a paged response, then picks the
 * empty, content or network-error view. On data, the shared subjects list gets that page's topics,
 * with hot topics added after them on page 1 only. The fragment's page, noMore and hasHeader
 * fields are updated for the next request.
 */
package com.mia.miababy.module.sns.search;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DiscussListDto;

final class DiscussListCallback2 extends ResponseCallback {
	final MYGroupDiscussResultFragment fragment;
	final int page;

	DiscussListCallback2(MYGroupDiscussResultFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		DiscussListDto dto = (DiscussListDto) baseDTO;
		// Only the first page replaces the list, even when it brings no topics; later pages
		// append to it.
		if (this.page == 1) {
			this.fragment.subjects.clear();
		}
		if (dto != null && dto.content != null && dto.content.topic_list != null && !dto.content.topic_list.isEmpty()) {
			this.fragment.subjects.addAll(dto.content.topic_list);
			// Advances only when topics arrived: a request for page 2 that returns topics sets the
			// next page to 3, while an empty reply leaves it unchanged.
			this.fragment.page = this.page + 1;
			this.fragment.noMore = false;
		} else {
			this.fragment.noMore = true;
		}

		this.fragment.hasHeader = dto != null && dto.content != null && dto.content.hot_topic != null && !dto.content.hot_topic.isEmpty() && this.page == 1;
		if (this.fragment.hasHeader) {
			this.fragment.subjects.addAll(dto.content.hot_topic);
		}

		// Checked after both additions, so a page 1 reply with only hot topics still shows
		// content.
		if (this.fragment.subjects.isEmpty()) {
			this.fragment.loadingView.showEmpty();
		} else {
			this.fragment.loadingView.showContent();
		}
		this.fragment.adapter.notifyDataSetChanged();
	}


	@Override
	public final void onAlert(BaseDTO baseDTO) {
		// With nothing loaded yet the empty view replaces the base alert handling; once items are
		// shown, the base class handles the alert.
		if (this.fragment.subjects.isEmpty()) {
			this.fragment.loadingView.showEmpty();
		} else {
			super.onAlert(baseDTO);
		}
	}

	@Override
	public final void onError(VolleyError error) {
		if (this.fragment.subjects.isEmpty()) {
			this.fragment.loadingView.showNetworkError();
		} else {
			super.onError(error);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.fragment.loading = false;
	}

}
