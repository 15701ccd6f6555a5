package com.mia.miababy.module.order.selectorder;

import com.mia.miababy.dto.OrderSensitiveWordsFilterDto;
import com.mia.miababy.model.ProductOrderInfo;
import com.mia.miababy.uiwidget.ShareDialog;

/**
 * Passes the filter result, order and text on to poster sharing, choosing the target by button.
 */
final class ShareDialogClickListener implements ShareDialog.OnShareClickListener {

    final SelectForShareOrderActivity activity;
    final OrderSensitiveWordsFilterDto filterResult;
    final ProductOrderInfo orderInfo;
    final String content;

    ShareDialogClickListener(SelectForShareOrderActivity activity, OrderSensitiveWordsFilterDto filterResult,
                       ProductOrderInfo orderInfo, String content) {
        this.activity = activity;
        this.filterResult = filterResult;
        this.orderInfo = orderInfo;
        this.content = content;
    }

    @Override
    public final void onShareToWechatClick() {
        // false sends to a chat; true in the next method sends to Moments.
        this.activity.shareWithPoster(this.filterResult, this.orderInfo, this.content, false);
    }

    @Override
    public final void onShareToMomentsClick() {
        this.activity.shareWithPoster(this.filterResult, this.orderInfo, this.content, true);
    }
}
