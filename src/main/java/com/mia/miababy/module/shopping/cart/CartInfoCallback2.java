/*
 * Handles the reply to loading or updating the cart for ShoppingCartFragment, with
 * shouldAlertMessage returning true. A success replaces the fragment's cart data and refreshes the
 * view, or reloads when the reply has no content. Alerts and network errors only redraw the list
 * from the adapter's existing data, except that code 524 also sets skipResume and opens the global
 * mask with the alert text. Each handler stops early once the fragment has no activity.
 */
package com.mia.miababy.module.shopping.cart;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;

final class CartInfoCallback2 extends ApiCallbacks.ResponseCallback<ShoppingCartInfo> {

    final ShoppingCartFragment fragment;

    CartInfoCallback2(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldAlertMessage() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fragment.getActivity() == null) {
            return;
        }
        ((BaseActivity) fragment.getActivity()).dismissProgressLoading();
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // The base handling runs first, even for a detached fragment; only the fragment updates
        // are skipped.
        if (fragment.getActivity() == null) {
            return;
        }
        ShoppingCartInfoContent cartInfoResult = ((ShoppingCartInfo) baseDTO).content;
        if (cartInfoResult != null) {
            fragment.cartInfo = cartInfoResult;
            fragment.refreshCartView();
        } else {
            fragment.loadCartInfo(true);
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        if (fragment.getActivity() == null) {
            return;
        }
        // Only code 524 sets skipResume and opens the mask; any other alert just falls through to
        // the redraw.
        if (baseDTO != null && baseDTO.code == 524) {
            fragment.skipResume = true;
            ActivityLauncher.openGlobalMask(fragment.getActivity(), baseDTO.alert);
        }
        // The adapter's data is not changed here; the list is only redrawn from what it already
        // holds.
        fragment.cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.cartAdapter.notifyDataSetChanged();
    }
}
