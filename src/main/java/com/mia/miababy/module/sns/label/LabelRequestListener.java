package com.mia.miababy.module.sns.label;

import com.mia.miababy.api.LabelApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LabelListDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;

/**
 * Pages of labels: the followed ones, or the recommended ones.
 */
final class LabelRequestListener extends RequestAdapter.ListLoadCallback {
	final GroupLabelActivity activity;

	LabelRequestListener(GroupLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void loadData(RequestAdapter.PageRequest pageRequest) {
		LabelApi.labelUseType type = activity.isFollowed ? LabelApi.labelUseType.focus : LabelApi.labelUseType.recommend;
		LabelApi.getLabels(type, getPage(), 20, new RequestAdapter.ResponseCallback(pageRequest) {
			@Override
			protected ArrayList parseResponse(BaseDTO dto) {
				return ((LabelListDto) dto).getLabels();
			}
		});
	}

	@Override
	protected final void onDataLoaded(ArrayList<? extends MYData> arrayList) {
		activity.adapter.notifyDataSetChanged();
		if (isEmpty()) {
			activity.loadingView.showEmpty();
		} else {
			activity.loadingView.showContent();
		}
	}

	@Override
	protected final void showError() {
		if (isEmpty()) {
			activity.loadingView.showNetworkError();
		}
	}

	@Override
	protected final void onRequestFinish() {
		activity.listView.onRefreshComplete();
	}
}
