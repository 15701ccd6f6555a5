/*
 * Opens the reward detail screen for whichever reward a child row currently shows. The click is
 * handled by the row it was created with.
 */
package com.mia.miababy.module.plus.activityreward.myreward;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class ChildItemClickListener implements View.OnClickListener {
    final MyRewardChildItem item;

    ChildItemClickListener(MyRewardChildItem myRewardChildItem) {
        this.item = myRewardChildItem;
    }
    @Override
    public final void onClick(View v) {
        // Clicks do nothing when the row holds no reward or the reward id is empty.
        if (item.reward != null && !TextUtils.isEmpty(item.reward.id)){
            ActivityLauncher.openPlusRewardNewDetail(item.getContext(), item.reward.id);
        }
    }
}
