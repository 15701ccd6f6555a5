/*
 * Handles the reply to an upgrade request started from UpgradeClickListener: it stores the new
 * plus type, shows any server message in a finish dialog, and reloads the owner's
 * PlusShopFragment.
 */
package com.mia.miababy.module.plus.shop;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSproUpgradeDto;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.checkout.CheckoutDialogs;

final class PlusSproUpgradeCallback extends ApiCallbacks.ResponseCallback{

    final UpgradeClickListener owner;

    PlusSproUpgradeCallback(UpgradeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onData(BaseDTO baseDto) {
        PlusSproUpgradeDto data = (PlusSproUpgradeDto)baseDto;
        super.onData(data);
        // When content is null, nothing is stored or reloaded; the message dialog is skipped only
        // when the message is null or empty.
        if(data.content != null){
            UserSession.setPlusType(data.content.user_plus_type);
            if(!TextUtils.isEmpty(data.content.message)) {
                CheckoutDialogs.showFinishDialog(data.content.message, false, false, this.owner.fragment.getActivity());
            }
            this.owner.fragment.reloadData();
        }
    }

    @Override
    public final void onStart() {
        // The fragment's activity has to be a BaseActivity for the cast that hides the progress
        // indicator.
        super.onStart();
        ((BaseActivity) this.owner.fragment.getActivity()).dismissProgressLoading();
    }
}
