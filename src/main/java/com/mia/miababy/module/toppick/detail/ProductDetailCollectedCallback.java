/*
 * Sets the selected state of the header's right button from the check-collected response, so the
 * button matches whether the product is collected; the response must be non-null.
 */
package com.mia.miababy.module.toppick.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CheckCollectedDTO;

final class ProductDetailCollectedCallback extends ApiCallbacks.ResponseCallback {
    final ProductDetailActivity activity;

    ProductDetailCollectedCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        CheckCollectedDTO checkCollectedDTO = (CheckCollectedDTO) dto;
        this.activity.mHeader.getRightButton().setSelected(checkCollectedDTO.isCollected());
    }
}
