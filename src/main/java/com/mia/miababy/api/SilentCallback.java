/*
 * A response callback that suppresses the usual error display on failure.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;

final class SilentCallback extends ApiCallbacks.ResponseCallback<BaseDTO>{

	@Override
	protected final boolean shouldShowError() {
		return false;
	}
}
