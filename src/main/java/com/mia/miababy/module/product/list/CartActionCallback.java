/*
 * Reacts to the outcome of a buy action started for a product purchase host. When the request is
 * prepared, it dismisses the host's progress indicator. On a result, it closes the spec dialog,
 * notifies the done listener, and then branches on the action type. Type 0 confirms an add-to-cart
 * with a toast, a tracking event and a cart-changed event on the default EventBus; the checkout
 * types open checkout, and type 12 opens a groupon detail page.
 */
package com.mia.miababy.module.product.list;

import android.app.Activity;

import com.mia.miababy.R;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.dto.ProductPlusPopularizeGrouponDTO;
import com.mia.miababy.module.product.detail.BuyActionHelper;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;
import com.mia.miababy.utils.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;

final class CartActionCallback implements BuyActionHelper.BuyCallback {
    final ProductPurchaseHelper host;

    CartActionCallback(ProductPurchaseHelper host) {
        this.host = host;
    }

    @Override public final void onPrepare() {
        this.host.dismissProgress();
    }

    @Override public final void onResult(BuyActionHelper.BuyParams params, BaseDTO result) {
        if(this.host.specDialog != null){
            this.host.specDialog.dismiss();
        }

        if(this.host.doneListener != null){
            this.host.doneListener.onDone();
        }

        // The result is cast according to the action type, so each type must receive the DTO class
        // its branch expects. A type not listed here does nothing beyond the dismiss and done
        // steps above.
        switch (params.buyActionType) {
            case 0:
                AppUtils.showToast(R.string.product_detail_add_cart_success);
                EventTracker.onEventAddToCartClick(this.host.productId, this.host.statistics, true);
                EventBus.getDefault().post(new TypeHolders.CartChangedEvent());
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 13:
            case 14:
                OrderCheckoutInfo checkoutInfo = (OrderCheckoutInfo) result;
                // The host's context is cast to Activity, so the host must hold an Activity
                // context whenever these types can occur.
                BuyActionHelper.startCheckout((Activity) this.host.context, params, checkoutInfo);
                break;
            case 12:
                ProductPlusPopularizeGrouponDTO dto = (ProductPlusPopularizeGrouponDTO) result;
                if(dto != null){
                    ActivityLauncher.openGrouponDetail(this.host.context, dto.getGrouponSonId(), true);
                }
                break;
        }
    }
}
