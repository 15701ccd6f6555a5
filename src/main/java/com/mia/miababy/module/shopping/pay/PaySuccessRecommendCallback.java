/*
 * Fills the favourites strip from a recommendation response and hides the strip when there are no
 * items. Each item's width comes from the screen width and the item count. Errors are not shown
 * for this request.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PaySuccessRecommendDto;

final class PaySuccessRecommendCallback extends ApiCallbacks.ResponseCallback {

    final PaySuccessActivity activity;

    PaySuccessRecommendCallback(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        PaySuccessRecommendDto data = (PaySuccessRecommendDto) baseDTO;
        if (data != null) {
            PaySuccessRecommendDto.Content content = data.content;

            if (content != null && content.items != null && !content.items.isEmpty()) {
                this.activity.favouriteView.setVisibility(View.VISIBLE);

                // A single item keeps width 0, since none of the branches below runs for it.
                int width = 0;
                if (content.items.size() > 1) {
                    if (content.items.size() == 2) {
                        // Example on a 1080-pixel screen where dpToPx(28) is 84: (1080 - 84) / 2 =
                        // 498 pixels each, and integer division drops any remainder.
                        width = (UiUtils.getScreenWidth() - UiUtils.dpToPx(28.0F)) / 2;
                    } else if (content.items.size() == 3) {
                        // With dpToPx(32) at 96: (1080 - 96) / 3 = 328 pixels each.
                        width = (UiUtils.getScreenWidth() - UiUtils.dpToPx(32.0F)) / 3;
                    } else {
                        // Four or more items get 984 / 3.2 = 307.5, cast to 307, so four items
                        // together (1228) are wider than the 984 pixels left.
                        width = (int) ((UiUtils.getScreenWidth() - UiUtils.dpToPx(32.0F)) / 3.2d);
                    }
                }
                this.activity.favouriteView.setData(content.items, width);
                return;
            }

            this.activity.favouriteView.setVisibility(View.GONE);
        }
    }

}
