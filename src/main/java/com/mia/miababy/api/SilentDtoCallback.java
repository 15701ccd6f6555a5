/*
 * Response callback for BaseDTO whose shouldShowError returns false, which turns off error display
 * for requests that use it.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

final class SilentDtoCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    @Override
    protected boolean shouldShowError() {
        return false;
    }
}
