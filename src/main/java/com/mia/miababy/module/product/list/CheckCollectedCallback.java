/*
 * Turns the answer to "is this brand collected" into the header view's brand flag, then has the
 * view redraw its collect state.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CheckCollectedDTO;

final class CheckCollectedCallback extends ApiCallbacks.ResponseCallback<CheckCollectedDTO> {

    final OutletBrandHeaderView view;

    CheckCollectedCallback(OutletBrandHeaderView view) {
        this.view = view;
    }

    /**
     * The flag is written before refreshCollectState so that the redraw reads the new value.
     */
    private void onSuccess(CheckCollectedDTO checkCollectedDTO) {
        view.brand.fancied_by_me = checkCollectedDTO.isCollected();
        view.refreshCollectState();
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        this.onSuccess((CheckCollectedDTO) baseDTO);
    }
}
