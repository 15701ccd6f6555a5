/*
 * Handles the reply to a trial application sent from TrialDetailActivity. onStart dismisses the
 * activity's progress loading and updates its apply button. On success the item id is posted on
 * the EventBus and the item's redirect URL is opened. Alert replies choose a dialog by their code.
 */
package com.mia.miababy.module.trial.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class TrialApplyCallback extends ApiCallbacks.ResponseCallback {
	final TrialDetailActivity activity;

	TrialApplyCallback(TrialDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.dismissProgressLoading();
		activity.updateApplyButton();
	}

	@Override
	public final void onData(BaseDTO dto) {
		// The id and redirect URL are read from activity.trialItem, which TrialDetailCallback
		// stores when the detail loads.
		EventBus.getDefault().post(new TypeHolders.TextHolder(activity.trialItem.id));
		ActivityLauncher.openUrl(activity, activity.trialItem.redirect_url);
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		// Only codes 50007 and 50008 produce a dialog; any other alert code does nothing here.
		if (dto.code == 50007) {
			TrialDetailActivity.showConfirmDialog(activity, dto.msg);
		} else if (dto.code == 50008) {
			TrialDetailActivity.showMessageDialog(activity, dto.msg);
		}
	}
}
