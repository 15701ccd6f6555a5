/*
 * Handles the second-kill list request for the list activity. It binds the data, shows errors and
 * shows or hides the share button.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.KidClothesSecondKillDTO;
import com.mia.miababy.utils.AppUtils;

final class SecondKillListCallback extends ApiCallbacks.ResponseCallback<KidClothesSecondKillDTO> {
    final KidClothesSecondKillListActivity activity;

    SecondKillListCallback(KidClothesSecondKillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // An empty adapter means nothing is on screen yet, so a full network-error page replaces
        // the list. Otherwise the loaded items stay and only a toast is shown.
        if (this.activity.adapter.getItems().isEmpty()) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
        // The share button is hidden after any error.
        KidClothesSecondKillListActivity.setShareButtonVisible(this.activity, false);
    }

    @Override
    public final void onData(KidClothesSecondKillDTO dto) {
        // When content is null nothing changes: the loading view keeps its current state and the
        // share button is not shown.
        if (dto.content != null) {
            this.activity.loadingView.showContent();
            this.activity.shareContent = dto.content.shareInfo;
            this.activity.ruleUrl = dto.content.secKillRuleUrl;
            KidClothesSecondKillListActivity.bindSecondKillList(this.activity, dto.content);
            KidClothesSecondKillListActivity.setShareButtonVisible(this.activity, true);
        }
    }

    @Override
    public final void onStart() {
        // Stops the pull-to-refresh animation and clears the activity's requesting flag.
        this.activity.listView.onRefreshComplete();
        KidClothesSecondKillListActivity.resetRequesting(this.activity);
    }
}
