/*
 * Handles the result of the panic-buy request made from FreeBuyCurrentFragment. A success shows a
 * toast and re-renders the fragment with the returned current entry, and errors are displayed
 * because shouldShowError returns true.
 */
package com.mia.miababy.module.funplay.freebuy;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FreeBuyCurrent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class FreeBuyPanicBuyCallback extends ApiCallbacks.ResponseCallback<FreeBuyCurrent> {

    final FreeBuyCurrentFragment fragment;

    FreeBuyPanicBuyCallback(FreeBuyCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        AppUtils.showToast(R.string.free_buy_panic_buying_success);
        fragment.showData(((FreeBuyCurrent) dto).current);
    }

    @Override
    public final void onStart() {
        // Resets the fragment's loading flag before dismissing the host's progress loading.
        fragment.loading = false;
        // The fragment has no activity once the user has left the screen.
        BaseActivity host = (BaseActivity) fragment.getActivity();
        if (host != null) {
            host.dismissProgressLoading();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return true;
    }
}
