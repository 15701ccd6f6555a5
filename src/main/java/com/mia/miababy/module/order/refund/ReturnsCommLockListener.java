/*
 * Callback for a lock request made from ReturnsCommActivity. When data arrives it hides the bottom
 * bar, posts an EnabledFlag event with enabled set to true on the default EventBus, and sets
 * lock_status to 0 on lockInfo when lockInfo is present. onStart dismisses the activity's progress
 * loading.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class ReturnsCommLockListener extends ApiCallbacks.ResponseCallback<BaseDTO> {

	final ReturnsCommActivity activity;

	ReturnsCommLockListener(ReturnsCommActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onData(BaseDTO dto) {
		this.activity.bottomBar.setVisibility(View.GONE);

		TypeHolders.EnabledFlag refreshEvent = new TypeHolders.EnabledFlag();
		refreshEvent.enabled = true;
		EventBus.getDefault().post(refreshEvent);

		if(this.activity.lockInfo != null) {
			this.activity.lockInfo.lock_status = 0;
		}
	}
	
	@Override
	public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
    }
}
