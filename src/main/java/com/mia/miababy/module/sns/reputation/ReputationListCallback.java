/*
 * Decides from the reputation response whether the reputation tabs can be used. Non-empty koubei
 * info enables them; anything else resets the activity's position to 0 and disables them. Every
 * outcome ends in showReputationPages, including alerts, expired login and network errors, so the
 * pages appear even when the request fails.
 */
package com.mia.miababy.module.sns.reputation;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReputationDto;

final class ReputationListCallback extends ResponseCallback {
    final ReputationListActivity activity;

    ReputationListCallback(ReputationListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        ReputationDto result = (ReputationDto) dto;
        if(result != null && result.content != null && result.content.koubei_info != null && !result.content.koubei_info.isEmpty()) {
            this.activity.tabDisabled = false;
        } else {
            this.activity.position = 0;
            this.activity.tabDisabled = true;
        }

        this.activity.showReputationPages();
    }

    /**
     * The error paths keep the tab flag and the position they had before.
     */
    @Override
    public final void onAlert(BaseDTO dto) {
        this.activity.showReputationPages();
    }

    @Override
    public final void onLoginExpired() {
        this.activity.showReputationPages();
    }

    @Override
    public final void onError(VolleyError error) {
        this.activity.showReputationPages();
    }

}
