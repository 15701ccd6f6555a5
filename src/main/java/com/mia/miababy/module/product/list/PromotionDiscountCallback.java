/*
 * Fills the activity's promotion total bar from a discount response. With no content, the bar is
 * hidden; otherwise it shows the formatted settle_amount, the full_diff_money text, and
 * thrift_price when that is non-empty. onStart clears the activity's promotionRequesting flag so
 * another discount request may be sent.
 */
package com.mia.miababy.module.product.list;

import android.text.TextUtils;
import android.view.View;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ActivityListPromotionDiscountDTO;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.ActivityListPromotionDiscountInfo;
import com.mia.miababy.utils.NumberFormatter;

final class PromotionDiscountCallback extends ApiCallbacks.ResponseCallback {
    final ActivityProductListActivity activity;

    PromotionDiscountCallback(ActivityProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        ActivityListPromotionDiscountDTO dto = ((ActivityListPromotionDiscountDTO) result);
        super.onSuccess(dto);
        // A null result and a response without content are treated alike and hide the whole bar.
        if(dto == null || dto.content == null){
            activity.promotionTotalView.setVisibility(View.GONE);
        }else{
            activity.promotionTotalView.setVisibility(View.VISIBLE);
            PromotionTotalView view = activity.promotionTotalView;
            // If settle_amount is formatted as 59.9, the text becomes "¥59.9", and the span range
            // 0 to 1 covers only the sign.
            ActivityListPromotionDiscountInfo content = dto.content;
            // the currency sign is drawn in a smaller size than the amount
            view.mTotalAmount.setText(new SpanUtils.SpannableBuilder("¥"
                    + NumberFormatter.format(content.settle_amount), 0, 1).setAbsoluteSize(UiUtils.dpToPx(13.0F)).build());
            view.mPromotionDesc.setText(content.full_diff_money);
            view.mDiscount.setVisibility(!TextUtils.isEmpty(content.thrift_price) ? View.VISIBLE : View.GONE);
            // The text is set even when it is empty; only the visibility above decides whether it
            // shows.
            view.mDiscount.setText(content.thrift_price);
        }

    }


    @Override
    public final void onStart() {
        super.onStart();
        // As in the list callback, onStart runs ahead of success or failure, so the flag is
        // cleared whatever the outcome.
        this.activity.promotionRequesting = false;
    }
}
