/*
 * Fills GrouponNoticeView's notice queue from the notice request and schedules the view's
 * showNextTask on its handler. The delay comes from the interval and the queue length, with a
 * 20-second floor. A reschedule happens on data, error and alert alike, so the notice cycle keeps
 * running after a failed request.
 */
package com.mia.miababy.module.groupon.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponHomeNoticeDTO;

final class GrouponNoticeCallback extends ApiCallbacks.ResponseCallback {

	final GrouponNoticeView view;

	GrouponNoticeCallback(GrouponNoticeView view){
		this.view = view;
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}

	@Override
	public void onData(BaseDTO baseDto) {
		GrouponHomeNoticeDTO data = (GrouponHomeNoticeDTO) baseDto;
		super.onData(data);

		if (data != null && data.content != null && data.content.groupon_buy_notice_list != null && !data.content.groupon_buy_notice_list.isEmpty()) {
			view.notices.addAll(data.content.groupon_buy_notice_list);
			// The server interval gains 4 seconds and becomes milliseconds: interval 2 gives 6000
			// ms.
			view.intervalMs = (data.content.interval + 4) * 1000;
			view.itemId = data.content.groupon_buy_notice_list.get(0).id;
		}
		// Waits one interval per queued notice, at least 20 s: 5 notices at 6000 ms gives 30000
		// ms, and an empty queue gives 20000 ms.
		view.handler.postDelayed(view.showNextTask, Math.max(20 * 1000, view.intervalMs * view.notices.size()));
	}

	@Override
	public void onStart() {
		super.onStart();
		view.stopNotices();
	}

	@Override
	public void onAlert(BaseDTO baseDto) {
		super.onAlert(baseDto);
		// Alerts reuse the error path so the next attempt is still scheduled.
		this.onError(null);
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);
		view.handler.postDelayed(view.showNextTask, Math.max(20 * 1000, view.intervalMs * view.notices.size()));
	}

}
