/*
 * Receives the cart contents for ShoppingCartFragment. Each callback does nothing when the
 * fragment has no activity or its isResumed flag is false, so a late reply does not touch a screen
 * that is not showing. A success stores the content in fragment.cartInfo and redraws the cart. A
 * network error or an alert goes to handleCartLoadError, except code 524, which reloads the cart
 * and opens a global mask.
 */
package com.mia.miababy.module.shopping.cart;

import android.util.Log;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.SelfReference;
import com.mia.miababy.utils.ActivityLauncher;

final class CartInfoCallback3 extends ApiCallbacks.ResponseCallback<ShoppingCartInfo> {
    final ShoppingCartFragment fragment;

    CartInfoCallback3(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (!this.fragment.isResumed) {
            return;
        }
        // Ends the list's pull-to-refresh state and hides the loading indicator; the activity must
        // be a BaseActivity or the cast fails.
        this.fragment.listView.onRefreshComplete();
        ((BaseActivity) this.fragment.getActivity()).dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (!this.fragment.isResumed) {
            Log.e("ShoppingCartFragment", "fragment is deattach");
            return;
        }
        // cartInfo is replaced before refreshCartView, which draws from it; null content is stored
        // as null too.
        this.fragment.cartInfo = ((ShoppingCartInfo) baseDTO).content;
        this.fragment.refreshCartView();
        if (this.fragment.cartInfo != null && this.fragment.cartInfo.row_infos != null && !this.fragment.cartInfo.row_infos.isEmpty()) {
            new SelfReference().self();
            this.fragment.getString(R.string.xiaoneng_trail_card_title);
            CustomerServiceChat.releaseResources();
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (!this.fragment.isResumed) {
            return;
        }
        // The error path passes true and no message; the alert path passes false with the alert
        // text.
        ShoppingCartFragment.handleCartLoadError(this.fragment, true, null);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (!this.fragment.isResumed) {
            return;
        }
        // A null reply falls to the generic handler with no message.
        if (baseDTO != null && baseDTO.code == 524) {
            this.fragment.reloadCart();
            ActivityLauncher.openGlobalMask(this.fragment.getActivity(), baseDTO.alert);
        } else {
            ShoppingCartFragment.handleCartLoadError(this.fragment, false, baseDTO != null ? baseDTO.alert : null);
        }
    }

    @Override
    public final boolean shouldAlertMessage() {
        return true;
    }
}
