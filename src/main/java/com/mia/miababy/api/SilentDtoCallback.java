package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

/**
 * Response listener that turns off error display for its requests.
 */
final class SilentDtoCallback extends ApiCallbacks.ResponseListener<BaseDTO> {

    @Override
    protected boolean shouldShowError() {
        return false;
    }
}
