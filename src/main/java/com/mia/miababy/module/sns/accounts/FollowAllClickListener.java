/*
 * Starts the follow-all request when the page's follow button is tapped, and FollowAllCallback
 * handles the reply. Each tap sends a request; the button is disabled only once a success arrives.
 */
package com.mia.miababy.module.sns.accounts;

import android.view.View;

import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;

final class FollowAllClickListener implements View.OnClickListener {

    final OfficialAccountActivity activity;

    FollowAllClickListener(OfficialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        GroupApi.getHostWithParams("/group/daren_auto_follow/", BaseDTO.class, new FollowAllCallback(this));
    }
}
