/*
 * Callback for the registration-id upload whose only change is to turn off error display.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

final class UpdateRegIdCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
	@Override
	protected final boolean shouldShowError() {
		return false;
	}
};
