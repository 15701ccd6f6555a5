/*
 * Applies one page of notes search results to its fragment, along with the brand filter strip.
 * Page 1 scrolls to the top and replaces the subjects list. When the request was also a refresh,
 * the brand selection and brands are rebuilt from the reply's brand conditions, and the strip is
 * hidden if there are none. Later pages only append, and pageNo then names the page to request
 * next.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupSearchNotesDTO;
import com.mia.miababy.utils.AppUtils;

final class NotesSearchCallback extends ResponseCallback {
	final MYGroupNotesSearchResultFragment fragment;
	final boolean refresh;
	final int page;

	NotesSearchCallback(MYGroupNotesSearchResultFragment fragment, int page, boolean refresh) {
		this.fragment = fragment;
		this.page = page;
		this.refresh = refresh;
	}

	@Override
	public final void onStart() {
        // Hands request start to the fragment instead of the base class.
        this.fragment.onRequestStart();
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
        // Alerts reuse onError, which shows the network-error view while nothing is loaded and a
        // toast otherwise.
        onError(null);
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		if (this.fragment.subjects.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
			return;
		}
		AppUtils.showToast(R.string.netwrok_error_hint);
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		MYGroupSearchNotesDTO dto = (MYGroupSearchNotesDTO) baseDTO;
		super.onData(baseDTO);
        this.fragment.pageLoadingView.showContent();
		// hasMore is true after an empty page, which NotesLoadMoreListener treats as the end of
		// the list.
		if (dto.content == null || (dto.content.search_notes == null || dto.content.search_notes.isEmpty())) {
            this.fragment.hasMore = true;
		} else {
            this.fragment.hasMore = false;
		}
		if (this.page == 1) {
            this.fragment.refreshList.getRefreshableView().scrollToPosition(0);
            this.fragment.subjects.clear();
			// A plain page 1 request without refresh keeps the current brand list and selection.
			if (this.refresh) {
                this.fragment.clearBrandSelection();
                this.fragment.brands.clear();
				if (dto.content == null || (dto.content.brandCondition == null || dto.content.brandCondition.isEmpty())) {
                    this.fragment.brandRecyclerView.setVisibility(View.GONE);
				} else {
                    this.fragment.brandRecyclerView.setVisibility(View.VISIBLE);
                    if (!(dto.content == null || dto.content.brandCondition == null)) {
                        this.fragment.brands.addAll(dto.content.brandCondition);
                    }
                    this.fragment.brandAdapter.notifyDataSetChanged();
                }
			}
		}
        if (!(dto.content == null || dto.content.search_notes == null)) {
            this.fragment.subjects.addAll(dto.content.search_notes);
        }
		if (this.fragment.subjects.isEmpty()) {
            this.fragment.pageLoadingView.showEmpty();
		}
        this.fragment.subjectAdapter.notifyDataSetChanged();
        // Advances even when the page is empty: a page 1 reply sets pageNo to 2.
        this.fragment.pageNo = this.page + 1;
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}
}
