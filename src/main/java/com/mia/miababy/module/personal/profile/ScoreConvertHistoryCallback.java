package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ScoreConvertHistory;

/**
 * Shows the conversions, or the empty text when there are none.
 */
final class ScoreConvertHistoryCallback extends ApiCallbacks.ResponseCallback<ScoreConvertHistory> {
	final ScoreConvertHistoryActivity activity;

	ScoreConvertHistoryCallback(ScoreConvertHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(ScoreConvertHistory dto) {
		activity.dismissProgressLoading();
		if (dto.content == null || dto.content.convert_list == null || dto.content.convert_list.isEmpty()) {
			activity.showEmptyView();
			return;
		}
		activity.items = dto.content.convert_list;
		activity.adapter.notifyDataSetChanged();
		activity.showList();
	}

	@Override
	public final void onAlert(BaseDTO result) {
		super.onAlert(result);
		activity.dismissProgressLoading();
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		activity.dismissProgressLoading();
	}
}
