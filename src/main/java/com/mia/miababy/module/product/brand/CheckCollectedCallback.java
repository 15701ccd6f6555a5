/*
 * Applies the result of a collected-state check to a BrandDetailHeaderView by storing
 * isCollected() in the header brand's fancied_by_me and then refreshing the collect state.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CheckCollectedDTO;

final class CheckCollectedCallback extends ApiCallbacks.ResponseCallback<CheckCollectedDTO> {
    final BrandDetailHeaderView headerView;

    CheckCollectedCallback(BrandDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.headerView.brand.fancied_by_me = ((CheckCollectedDTO) baseDTO).isCollected();
        BrandDetailHeaderView.updateCollectState(this.headerView);
    }
}
