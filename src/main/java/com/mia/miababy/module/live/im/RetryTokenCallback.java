/*
 * Handles the token fetch started by ConnectionCallback after an incorrect token. The new token
 * replaces the stored one and RongImManager.connect runs again with a fresh ConnectionCallback, so
 * tokenRetryCount keeps bounding the loop. shouldShowError returns false.
 */
package com.mia.miababy.module.live.im;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveRongCloudTokenDTO;

final class RetryTokenCallback extends ApiCallbacks.ResponseCallback {
    final ConnectionCallback connectCallback;

    RetryTokenCallback(ConnectionCallback current) {
        super();
        connectCallback = current;
    }

    @Override
    public final void onSuccess(BaseDTO response) {
        final LiveRongCloudTokenDTO tokenDTO = (LiveRongCloudTokenDTO) response;
        //save local
        UserNumberPrefs.saveRongCloudToken(tokenDTO.getToken());
        RongImManager.connect(tokenDTO.getToken());
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
