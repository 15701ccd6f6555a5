/*
 * Handles the first token fetch made by RongImManager.init when no token is stored: the response
 * is read as a LiveRongCloudTokenDTO, its token is stored and then used to connect, and
 * shouldShowError returns false.
 */
package com.mia.miababy.module.live.im;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveRongCloudTokenDTO;

final class ConnectTokenCallback extends ApiCallbacks.ResponseCallback {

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
