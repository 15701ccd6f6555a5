/*
 * Fills the activity's reward ticker with the list from the server and shows the limit text built
 * from the returned max count.
 */
package com.mia.miababy.module.funplay.shake;

import android.view.View;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShakeRewards;

final class RewardsCallback extends ApiCallbacks.ResponseCallback<ShakeRewards> {
    final ShakeActivity activity;

    RewardsCallback(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        this.activity.rewardView.setData(((ShakeRewards)dto).getRewards());
        // The max count is formatted into the shake_limit_tip string, and the text stays hidden
        // until this request succeeds.
        this.activity.maxCountText.setText(ResourceStrings.getString(R.string.shake_limit_tip, new Object[]{Integer.valueOf(((ShakeRewards)dto).getMaxCount())}));
        this.activity.maxCountText.setVisibility(View.VISIBLE);
     }
}
