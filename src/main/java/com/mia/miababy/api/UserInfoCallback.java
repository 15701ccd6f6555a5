/*
 * Receives the account detail response started by UserSession.refreshUserInfo. When the response
 * holds a user, it saves that user to the session and to DataCache; it shows no errors.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo2DTO;
import com.mia.miababy.utils.DataCache;

final class UserInfoCallback extends ApiCallbacks.ResponseCallback {

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onSuccess(BaseDTO result) {
		UserInfo2DTO user = (UserInfo2DTO) result;
		// A null response or a response with no user leaves the session unchanged.
		if (user != null && user.user != null) {
			UserSession.saveUser(user.user);
			DataCache.cacheUser(user.user);
		}
	}

}
