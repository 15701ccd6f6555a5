/*
 * Applies one page of parenting knowledge search results to its fragment. Page 1 or a refresh
 * replaces knowledgeList, and category labels are filled once per search key. Subjects are
 * appended, and page 1 hot knowledge follows them as a header. searchParams.page and hasMore steer
 * the next load, and errors and alerts show the network-error view while nothing is loaded.
 */
package com.mia.miababy.module.sns.search;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SearchKnowledgeDto;

final class ParentingSearchCallback extends ResponseCallback {
	final MYGroupParentingResultFragment fragment;
	final int page;
	final boolean refresh;

	ParentingSearchCallback(MYGroupParentingResultFragment fragment, int page, boolean refresh) {
		this.fragment = fragment;
		this.page = page;
		this.refresh = refresh;
	}

	@Override
	public final void onError(VolleyError error) {
		if (this.fragment.knowledgeList.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
		} else {
			super.onError(error);
		}
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		if (this.fragment.knowledgeList.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
		} else {
			super.onAlert(baseDTO);
		}
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		boolean hasHeader = true;
		SearchKnowledgeDto dto = (SearchKnowledgeDto) baseDTO;
		// A reply without content changes nothing, not even the loading view.
		if (dto.content != null) {
			if (this.page == 1 || this.refresh) {
                this.fragment.knowledgeList.clear();
				// Labels load only while labelList is empty and a search key is set, so later
				// pages and refreshes keep the first set.
				if (this.fragment.labelList.isEmpty() && !TextUtils.isEmpty(this.fragment.searchParams.key)) {
					if (dto.content.category_labels == null || dto.content.category_labels.isEmpty()) {
                        this.fragment.labelRecyclerView.setVisibility(View.GONE);
					} else {
                        this.fragment.labelRecyclerView.setVisibility(View.VISIBLE);
                        this.fragment.labelList.addAll(dto.content.category_labels);
                        this.fragment.labelAdapter.notifyDataSetChanged();
                    }
				}
			}
			if (dto.content.subject_list == null || dto.content.subject_list.isEmpty()) {
                this.fragment.hasMore = false;
			} else {
                this.fragment.knowledgeList.addAll(dto.content.subject_list);
                // Only a non-empty page advances: a reply to page 2 with subjects sets the next
                // page to 3, while an empty one keeps 2 and sets hasMore to false.
                this.fragment.searchParams.page = this.page + 1;
                this.fragment.hasMore = true;
            }
			if (dto.content.hot_knowledge == null || dto.content.hot_knowledge.isEmpty() || this.page != 1) {
				hasHeader = false;
			}
            this.fragment.hasHeader = hasHeader;
			// Recomputed from the adapter count, this overrides the visibility set above, so the
			// strip shows whenever labels exist.
			int visibility = this.fragment.labelAdapter.getItemCount() != 0 ? View.VISIBLE : View.GONE;
            this.fragment.labelRecyclerView.setVisibility(visibility);
            if (this.fragment.hasHeader) {
                this.fragment.knowledgeList.addAll(dto.content.hot_knowledge);
            }
			if (this.fragment.knowledgeList.isEmpty()) {
                this.fragment.pageLoadingView.showEmpty();
			} else {
                this.fragment.pageLoadingView.showContent();
                // An empty result shows the empty view without notifying the adapter.
                this.fragment.knowledgeAdapter.notifyDataSetChanged();
            }
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
        this.fragment.loading = false;
	}
}
