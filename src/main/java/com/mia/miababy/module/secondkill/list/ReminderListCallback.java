/*
 * Handles the reminder list response by writing into the activity's loading view, adapter and
 * flag. On success it fills the adapter or shows the empty view, and it drops reminder keys the
 * server lists as invalid. On error it shows a full-page error only when the list is still empty.
 */
package com.mia.miababy.module.secondkill.list;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.cache.SecondKillPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillReminderDto;
import com.mia.miababy.utils.AppUtils;

final class ReminderListCallback extends ApiCallbacks.ResponseCallback<SecondKillReminderDto> {
	
	final MyReminderSecondKillListActivity activity;
	
	ReminderListCallback(MyReminderSecondKillListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onError(VolleyError error) {
		// When items are already on screen a toast is enough, so a failed refresh keeps the old
		// list visible.
		if(this.activity.adapter.getItems().isEmpty()) {
			this.activity.loadingView.showNetworkError();
		} else {
			AppUtils.showToast(R.string.netwrok_error_hint);	
		}
	}
	
	@Override
	public void onSuccess(BaseDTO dto) {
		SecondKillReminderDto response = (SecondKillReminderDto) dto;
		if(response.content != null) {
			if((response.content.progress_seckill != null && !response.content.progress_seckill.isEmpty()) || 
					(response.content.notice_seckill != null && !response.content.notice_seckill.isEmpty())) {
				this.activity.loadingView.showContent();
				this.activity.adapter.loadReminderItems(response.content.progress_seckill, response.content.notice_seckill, this.activity);
			} else {
				this.activity.loadingView.showEmpty();
			}
			// Each id listed as invalid goes to SecondKillPrefs.removeReminderKey, whether or not
			// any items were shown.
			if(response.content.invalid_ids != null && !response.content.invalid_ids.isEmpty()) {
				for(String id : response.content.invalid_ids) {
					SecondKillPrefs.removeReminderKey(id, false);
				}
			}
			
		}else{
			this.activity.loadingView.showEmpty();
		}
	}
	
	@Override
	public void onStart() {
		this.activity.listView.onRefreshComplete();
		this.activity.loadingInProgress = false;
	}
	
}
