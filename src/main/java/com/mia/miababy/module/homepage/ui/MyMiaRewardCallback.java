/*
 * Shows the plus-member reward notice in a MemberRewardInformDialog and records the display date
 * in UserCache, unless a member toast dialog is already showing.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.cache.UserCache;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberplusRewardInformDTO;
import com.mia.miababy.module.homepage.dialog.MemberRewardInformDialog;

final class MyMiaRewardCallback extends ApiCallbacks.ResponseCallback {
    final MyMiaFragment fragment;

    MyMiaRewardCallback(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        MemberplusRewardInformDTO rewardInformDTO = (MemberplusRewardInformDTO) data;
        super.onData(rewardInformDTO);
        // rewardInformShown is set by MyMiaMemberToastCallback and cleared by the dismiss
        // listener, so this dialog is skipped while one of those dialogs is open. A missing
        // content or reward_inform also skips the dialog.
        if (!fragment.rewardInformShown && rewardInformDTO.content != null && rewardInformDTO.content.reward_inform != null) {
            MemberRewardInformDialog dialog = new MemberRewardInformDialog(fragment.getActivity());
            dialog.show();
            dialog.setRewardInform(rewardInformDTO.content.reward_inform);
            UserCache.saveMemberPlusRewardDate();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
