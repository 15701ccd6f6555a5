/*
 * User info response callback bound to SNSHomeAgeFragment; it overrides nothing, so every response
 * goes through the base class handling.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.UserInfo;

final class UserInfoCallback extends ApiCallbacks.ResponseCallback<UserInfo> {
    final SNSHomeAgeFragment fragment;

    UserInfoCallback(SNSHomeAgeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
