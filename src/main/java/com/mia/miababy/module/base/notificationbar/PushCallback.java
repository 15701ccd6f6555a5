/*
 * Response callback for the news push click report; it turns off error display, so a failed report
 * shows nothing to the user.
 */
package com.mia.miababy.module.base.notificationbar;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class PushCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final NewsPushContentView owner;

    PushCallback(NewsPushContentView _this) {
        this.owner = _this;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
