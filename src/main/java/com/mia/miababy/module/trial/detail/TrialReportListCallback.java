/*
 * Folds one page of trial reports into TrialDetailReportFragment's shared state: subjects, page,
 * refreshing and loading. The first page replaces the list and later pages append to it. An empty
 * page sets refreshing, which makes TrialReportLoadMoreListener stop asking for more.
 */
package com.mia.miababy.module.trial.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TrialReportListDto;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

final class TrialReportListCallback extends ApiCallbacks.ResponseCallback {
	final TrialDetailReportFragment fragment;

	TrialReportListCallback(TrialDetailReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Clears loading and repaints the list in every outcome, so the fragment can start another
		// request.
		this.fragment.loading = false;
		this.fragment.pageLoadingView.showContent();
		this.fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onData(BaseDTO dto) {
		super.onData(dto);
		ArrayList<MYSubject> list = ((TrialReportListDto) dto).content.trial_report_lists;
		if (list == null || list.isEmpty()) {
			this.fragment.refreshing = true;
		} else {
			if (this.fragment.page == 1) {
				this.fragment.subjects.clear();
				// Example: a first page with 3 or more reports makes the activity show its report
				// tab; a first page with 2 does not.
				if (list.size() >= 3) {
					((TrialDetailActivity) this.fragment.getActivity()).showReportTab();
				}
			}
			this.fragment.subjects.addAll(list);
			this.fragment.page = this.fragment.page + 1;
			this.fragment.refreshing = false;
			this.fragment.adapter.notifyDataSetChanged();
		}
		this.fragment.pageLoadingView.showContent();
	}

	@Override
	public final void onError(VolleyError error) {
		// With nothing shown yet, the full-page network error replaces the content; otherwise the
		// base callback handles the error and the loaded reports stay visible.
		if (this.fragment.subjects.isEmpty()) {
			this.fragment.pageLoadingView.showNetworkError();
		} else {
			super.onError(error);
		}
	}
}
