/*
 * Shows the member notice from the server as one of three dialogs chosen by content.type: 1 is
 * level-up, 2 is member discovery and 3 is the birthday coupon. Other types show nothing. Each
 * branch sets rewardInformShown and attaches the fragment's dismissListener, so
 * MyMiaRewardCallback skips its own dialog until this one is closed.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberToastDTO;
import com.mia.miababy.module.homepage.dialog.BirthdayDialog;
import com.mia.miababy.module.homepage.dialog.MemberDiscoverDialog;
import com.mia.miababy.module.homepage.dialog.MemberLevelUpDialog;

final class MyMiaMemberToastCallback extends ApiCallbacks.ResponseCallback {
    final MyMiaFragment fragment;

    MyMiaMemberToastCallback(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        MemberToastDTO memberToastDTO = (MemberToastDTO) data;
        super.onData(memberToastDTO);
        if (memberToastDTO.content != null) {
            // Each branch shows the dialog first and then fills it with toast_info; the birthday
            // dialog takes toast_info as coupon info.
            if (memberToastDTO.content.type == 1) {
                fragment.rewardInformShown = true;
                MemberLevelUpDialog levelUpDialog = new MemberLevelUpDialog(fragment.getActivity());
                levelUpDialog.show();
                // The shared dismiss listener resets rewardInformShown when this dialog closes.
                levelUpDialog.setOnDismissListener(fragment.dismissListener);
                levelUpDialog.setToastInfo(memberToastDTO.content.toast_info);
            } else if (memberToastDTO.content.type == 2) {
                fragment.rewardInformShown = true;
                MemberDiscoverDialog discoverDialog = new MemberDiscoverDialog(fragment.getActivity());
                discoverDialog.show();
                discoverDialog.setOnDismissListener(fragment.dismissListener);
                discoverDialog.setToastInfo(memberToastDTO.content.toast_info);
            } else if (memberToastDTO.content.type == 3) {
                fragment.rewardInformShown = true;
                BirthdayDialog birthdayDialog = new BirthdayDialog(fragment.getActivity());
                birthdayDialog.show();
                birthdayDialog.setOnDismissListener(fragment.dismissListener);
                birthdayDialog.setCouponInfo(memberToastDTO.content.toast_info);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
