package com.mia.miababy.module.sns.question.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderKoubeiHigtQualityDto;

final class HighQualityCallback extends ApiCallbacks.ResponseCallback {
	private final SnsQuestionListActivity activity;

	HighQualityCallback(SnsQuestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO dto) {
		OrderKoubeiHigtQualityDto result = (OrderKoubeiHigtQualityDto) dto;
		super.onData(result);
		// Subject paging starts at page 1, which clears the old subjects before new ones are
		// added.
		if (activity.page == 1) activity.subjects.clear();
		if (result.content != null && !result.content.isEmpty()) {
			activity.subjects.addAll(result.content);
			if (activity.page == 1) {
				activity.adapter.notifyDataSetChanged();
			} else {
				int size = result.content.size();
				// Notifies only the new tail, after the empty row at 0: for example, 10 old plus 5
				// new gives a range starting at 11 with a count of 5.
				activity.adapter.notifyItemRangeInserted(activity.subjects.size() - size + 1, size);
			}
			// page advances only after a non-empty result, so an empty page is requested again.
			activity.page++;
		} else {
			activity.hasMoreSubjects = true;
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.loadingSubjects = false;
	}

}
