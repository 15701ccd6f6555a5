/*
 * Sets the continue-shopping label after payment from the shopping-cart count. A cart with items
 * gets the continue-shopping text, and an empty or missing count gets the back-to-homepage text.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartCount;

final class PaySuccessWordsCallback extends ApiCallbacks.ResponseCallback<ShoppingCartCount> {

    final PaySuccessActivity activity;

    PaySuccessWordsCallback(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Progress loading is dismissed as soon as the request starts, after the base start
        // handling.
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);

        ShoppingCartCount response = (ShoppingCartCount) baseDTO;

        // A null content counts as an empty cart.
        if (response.content != null && response.content.getTotalCartCount() > 0) {
            this.activity.continueShoppingText.setText(this.activity.getString(R.string.shopping_pay_continue_shopping));
        } else {
            this.activity.continueShoppingText.setText(this.activity.getString(R.string.shopping_pay_goback_homepage));
        }
    }

}
