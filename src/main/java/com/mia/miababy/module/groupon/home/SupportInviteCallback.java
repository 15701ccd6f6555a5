/*
 * Applies the invite response to the support groupon screen. The DTO is stored and the page shown.
 * The notice ticker, the rules header and the header's right button are each shown or hidden
 * according to what the content carries. Alerts and errors show the network error page.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponInviteNewDTO;

final class SupportInviteCallback extends ApiCallbacks.ResponseCallback<GrouponInviteNewDTO> {
    final SupportGrouponActivity activity;

    SupportInviteCallback(SupportGrouponActivity supportGrouponActivity) { this.activity = supportGrouponActivity; }

    @Override
    public void onData(GrouponInviteNewDTO data) {
        super.onData(data);
        this.activity.inviteData = data;
        this.activity.loadingView.showContent();
        if (data != null && data.content != null) {
            if (data.content.notice_list != null) {
                this.activity.noticeView.setVisibility(View.VISIBLE);
                // speed is multiplied by 1000 before being passed; for example, speed 3 becomes
                // 3000.
                this.activity.noticeView.setNotices(data.content.speed * 1000, data.content.notice_list);
            } else {
                this.activity.noticeView.setVisibility(View.GONE);
            }

            if (data.content.banner_url != null) {
                this.activity.ruleView.bind(data.content.banner_url);
                this.activity.headerContainer.addView(this.activity.ruleView);
            }

            // The right header button appears only when share_info is present.
            this.activity.mHeader.getRightButton().setVisibility(data.content.share_info == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the activity's loadingRequested flag when onStart runs.
        this.activity.loadingRequested = false;
    }

    @Override
    public void onAlert(BaseDTO data) {
        super.onAlert(data);
        this.activity.loadingView.showNetworkError();
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        this.activity.loadingView.showNetworkError();
    }
}
