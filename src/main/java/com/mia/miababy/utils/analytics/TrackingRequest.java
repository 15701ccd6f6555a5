package com.mia.miababy.utils.analytics;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * Response callback for tracking requests that turns off error display, so failed tracking calls
 * show nothing.
 */
final class TrackingRequest extends ApiCallbacks.ResponseCallback<BaseDTO> {
    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
