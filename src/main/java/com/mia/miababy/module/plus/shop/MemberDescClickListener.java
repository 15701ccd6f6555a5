/*
 * Opens the member description URL from the fragment's userInfo when tapped; with no user info
 * loaded yet or an empty URL, the tap is ignored.
 */
package com.mia.miababy.module.plus.shop;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class MemberDescClickListener implements View.OnClickListener {
    final PlusShopFragment fragment;

    MemberDescClickListener(PlusShopFragment shopFragment) {
        fragment = shopFragment;
    }

    @Override
    public void onClick(View view) {
        // Both values are read at click time, so user info loaded after the listener was attached
        // is picked up.
        if (fragment.userInfo != null && !TextUtils.isEmpty(fragment.userInfo.member_desc_url)) {
            ActivityLauncher.openUrl(fragment.getContext(), fragment.userInfo.member_desc_url);
        }
    }
}
