/*
 * Handles the upgrade button: when growthInfo allows an upgrade it shows a progress indicator and
 * sends the upgrade request; otherwise it opens the invite code dialog for the loaded user.
 */
package com.mia.miababy.module.plus.shop;

import android.view.View;

import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusSproUpgradeDto;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

final class UpgradeClickListener implements View.OnClickListener {
    final PlusShopFragment fragment;

    UpgradeClickListener(PlusShopFragment shopFragment) {
        fragment = shopFragment;
    }

    @Override
    public void onClick(View view) {
        // spro_upgrade must equal exactly 1; with neither growthInfo nor userInfo loaded, the tap
        // does nothing.
        if (fragment.growthInfo != null && fragment.growthInfo.spro_upgrade == 1) {
            ((BaseActivity)fragment.getActivity()).showProgressLoading();
            // Sends an empty parameter map, and PlusSproUpgradeCallback receives the
            // PlusSproUpgradeDto result; the host activity must be a BaseActivity for the cast
            // above.
            PlusApi.getHost("/memberplus/sproUpgrade/", PlusSproUpgradeDto.class, new PlusSproUpgradeCallback(this), new HashMap());
        } else if (fragment.userInfo != null) {
            PlusShopFragment.openInviteCodeDialog(fragment, fragment.userInfo);
        }
    }
}
