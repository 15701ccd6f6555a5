package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

/**
 * A callback for BaseDTO responses whose shouldShowError returns false while shouldAlertMessage
 * returns true.
 */
final class SilentBaseDtoCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final boolean shouldAlertMessage() {
        return true;
    }
}
