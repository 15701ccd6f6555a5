/*
 * Closes the loading indicator, then reads the promotion choice result and ends the payment on the
 * activity as a success or a failure.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ChoosePromotion;
import com.mia.miababy.utils.AppUtils;

final class PromotionCallback extends ApiCallbacks.ResponseCallback<ChoosePromotion> {

    final MYPayActivity activity;

    PromotionCallback(MYPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        ChoosePromotion choosePromotion = (ChoosePromotion) baseDTO;

        // content is a boxed Boolean. The null test comes first so unboxing cannot throw, and null
        // counts as failure along with false.
        if (choosePromotion.content != null && choosePromotion.content) {
            activity.onPaySuccess();
        } else {
            AppUtils.showToast(R.string.shopping_pay_payfail);
            activity.showPayFail();
        }
    }
}
