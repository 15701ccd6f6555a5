/*
 * Response callback for BaseDTO that turns off error display; SecondKillApi uses it for setRemind.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

final class ReminderCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    @Override
    protected boolean shouldShowError() {
        return false;
    }
}
