/*
 * Handles the sensitive-word filter response for a review written about one order item. It keeps
 * the item and the text given at construction. On data it closes any open share dialog and passes
 * the response, the item and the text to the red-bag share dialog. In onStart it hides the
 * progress loading and makes the dialog's publish button clickable again, undoing the guard that
 * the dialog sets on publish.
 */
package com.mia.miababy.module.order.selectorder;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderSensitiveWordsFilterDto;
import com.mia.miababy.model.ProductOrderInfo;

final class SensitiveWordsCallback extends ApiCallbacks.ResponseCallback {

    final SelectForShareOrderActivity activity;
    final ProductOrderInfo orderInfo;
    final String content;

    SensitiveWordsCallback(SelectForShareOrderActivity activity, ProductOrderInfo orderInfo, String content) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.content = content;
    }

    @Override
    public final void onData(BaseDTO response) {
        OrderSensitiveWordsFilterDto dto = (OrderSensitiveWordsFilterDto)response;
        super.onData(dto);

        if (this.activity.shareDialog != null) {
            this.activity.shareDialog.dismiss();
        }

        SelectForShareOrderActivity.showRedBagShareDialog(this.activity, dto, this.orderInfo, this.content);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
        if (this.activity.shareDialog != null) {
            this.activity.shareDialog.enablePublish();
        }
    }

}
