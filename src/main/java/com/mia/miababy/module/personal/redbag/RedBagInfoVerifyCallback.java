/*
 * Callback for the info activity's red-bag verify request. It does nothing on success, and
 * returning false from shouldShowError turns off the base callback's error display.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RedBagVerify;

final class RedBagInfoVerifyCallback extends ApiCallbacks.ResponseCallback<RedBagVerify> {
    final RedBagInfoActivty activity;

    RedBagInfoVerifyCallback( RedBagInfoActivty act ) {
        this.activity = act;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess( BaseDTO baseDTO ) {
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    protected final boolean shouldShowError() {
        return false;
    }
}
