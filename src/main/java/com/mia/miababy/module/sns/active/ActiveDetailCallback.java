/*
 * Receives the answer to ActiveInfoActivity's detail request and writes it straight into that
 * activity's package-visible fields and views. A usable answer stores the active, sets the join
 * button, fills the header and shows the content, while a missing one or an alert shows the empty
 * state. A network error keeps loaded content and shows a toast, or shows the full-page error when
 * nothing has loaded yet.
 */
package com.mia.miababy.module.sns.active;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ActiveDetailDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class ActiveDetailCallback extends ApiCallbacks.ResponseCallback {
	final ActiveInfoActivity activity;

	ActiveDetailCallback(ActiveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		// A null dto, or one without content or active_info, goes to the empty state below.
		ActiveDetailDto dto = (ActiveDetailDto) baseDTO;

		if(dto != null && dto.content != null && dto.content.active_info != null) {
            activity.active = dto.content.active_info;

            // Joining is only offered while the activity is running (status 2)
            if(this.activity.showJoinButton && activity.active != null && activity.active.active_status == 2) {
                activity.joinButton.setVisibility(View.VISIBLE);
            }else {
                activity.joinButton.setVisibility(View.GONE);
            }

            activity.topicHeader.setActive(activity.active);
            // The share button stays hidden from onCreate until an active exists, since both share
            // handlers read active.share_info.
            activity.header.getRightButton().setVisibility(View.VISIBLE);
            activity.pageLoadingView.showContent();
		}else {
            activity.pageLoadingView.showEmpty();
		}
	}
	
	@Override
	public final void onAlert(BaseDTO baseDTO) {
        activity.pageLoadingView.setEmptyText(baseDTO.alert);
        activity.pageLoadingView.showEmpty();
	}

	@Override
	public final void onError(VolleyError error) {
        if(activity.active != null) {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }else {
            activity.pageLoadingView.showNetworkError();
        }
	}
}
