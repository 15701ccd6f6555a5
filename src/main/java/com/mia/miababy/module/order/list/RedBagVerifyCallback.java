/*
 * Callback for RedBagVerify responses. Its only change to the base ResponseCallback is returning
 * false from shouldShowError, which turns the shared error display off.
 */
package com.mia.miababy.module.order.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.RedBagVerify;

final class RedBagVerifyCallback extends ApiCallbacks.ResponseCallback<RedBagVerify> {

    final ShareRedPacketActivity activity;

    RedBagVerifyCallback(ShareRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }
}
