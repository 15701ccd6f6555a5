/*
 * Handles the reply to a brand collect request for a BrandDetailHeaderView: the collect button is
 * made clickable when the request starts, and the header's collect state is refreshed on success.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class ActionCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final BrandDetailHeaderView headerView;

    ActionCallback(BrandDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onStart() {
        this.headerView.collectButton.setClickable(true);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        BrandDetailHeaderView.updateCollectState(this.headerView);
    }
}
