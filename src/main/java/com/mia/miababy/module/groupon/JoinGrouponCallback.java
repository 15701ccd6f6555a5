package com.mia.miababy.module.groupon;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.GrouponJoinDto;
import com.mia.miababy.util.ActivityNavigator;

/**
 * Joining a groupon by its password from the list of all groupons: the joined groupon's page
 * opens, carrying the password while the join waits (status 0).
 */
final class JoinGrouponCallback extends ApiCallbacks.ResponseCallback<GrouponJoinDto> {
    final GrouponAllFragment fragment;
    final String password;

    JoinGrouponCallback(GrouponAllFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public final void onStart() {
        fragment.progressDialog.dismiss();
    }

    @Override
    public final void onData(GrouponJoinDto dto) {
        if (fragment.optionDialog != null) {
            fragment.optionDialog.dismiss();
        }
        if (dto.content != null && dto.content.groupon_id != null) {
            if (dto.content.join_status == 1) {
                ActivityNavigator.startGrouponDetail(fragment.getActivity(), dto.content.groupon_id, null, true, 1, null);
            } else if (dto.content.join_status == 0) {
                ActivityNavigator.startGrouponDetail(fragment.getActivity(), dto.content.groupon_id, password, true, 0, null);
            }
        }
    }
}
