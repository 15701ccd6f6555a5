package com.mia.miababy.module.live;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * Response callback with no overrides, so all results get the base class handling.
 */
final class StartLiveCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final LiveActivity activity;

    StartLiveCallback(LiveActivity activity) {
        this.activity = activity;
    }

}
