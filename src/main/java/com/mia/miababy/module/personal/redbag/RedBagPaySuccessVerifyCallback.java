/*
 * Verify callback for the pay-success activity. It keeps the base success handling and turns off
 * the base error display by returning false from shouldShowError.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.RedBagVerify;

final class RedBagPaySuccessVerifyCallback extends ApiCallbacks.ResponseCallback<RedBagVerify> {
    final RedBagPaySuccessActivity activity;

    RedBagPaySuccessVerifyCallback( RedBagPaySuccessActivity act ) {
        this.activity = act;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    protected final boolean shouldShowError() {
        return false;
    }
}
