/*
 * Response callback that casts the reply to a welfare-info DTO and, when its content is present,
 * refreshes only the activity's header view.
 */
package com.mia.miababy.module.taskcenter.welfare;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskWelfareInfoDTO;
import com.mia.miababy.model.TaskWelfareInfo;

final class MiBeanCouponCallback extends ApiCallbacks.ResponseCallback {
	final WelfareActivity activity;

	MiBeanCouponCallback(WelfareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		TaskWelfareInfo content = ((TaskWelfareInfoDTO) baseDTO).content;
		if (content != null) {
			activity.headerView.setData(content);
		}
	}

	/**
	 * Always false; this class defines no onError of its own.
	 */
	@Override
	protected final boolean shouldShowError() {
		return false;
	}
}
