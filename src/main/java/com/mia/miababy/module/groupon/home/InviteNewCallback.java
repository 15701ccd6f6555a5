/*
 * Shows the top bar of GrouponOperationColumnActivity from the invite-new response and refreshes
 * its adapter. When the activity has an invite header, that header is used and the free-order
 * header is ignored. hasTopSpacing is set only in the invite case. A missing content block hides
 * whichever header applies.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponInviteNewDTO;

final class InviteNewCallback extends ApiCallbacks.ResponseCallback {

	final GrouponOperationColumnActivity activity;

	InviteNewCallback(GrouponOperationColumnActivity activity){
		this.activity = activity;
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		GrouponInviteNewDTO dto = (GrouponInviteNewDTO) baseDTO;
		super.onData(dto);

		if (activity.inviteHeader != null) { // 邀新顶部栏UI显示
			if (dto.content != null) {
				activity.inviteHeader.setVisibility(View.VISIBLE);
				activity.inviteHeader.setData(dto.content);
				// Top spacing is kept only when the notice list has at least one entry.
				activity.hasTopSpacing = dto.content.notice_list != null && !dto.content.notice_list.isEmpty();
			} else {
				activity.inviteHeader.setVisibility(View.GONE);
				activity.hasTopSpacing = false;
			}
		} else if (activity.freeGrouponHeader != null) { // 免单顶部栏UI显示
			if (dto.content != null) {
				activity.freeGrouponHeader.setVisibility(View.VISIBLE);
				activity.freeGrouponHeader.setData(dto.content);
			} else {
				activity.freeGrouponHeader.setVisibility(View.GONE);
			}
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Resets shareRequesting so that another share request may be sent.
		activity.shareRequesting = false;
	}

}
