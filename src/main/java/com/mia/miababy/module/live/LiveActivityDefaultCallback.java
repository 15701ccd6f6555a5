/*
 * Response callback for LiveActivity requests with BaseDTO replies; it adds no overrides, so the
 * base ResponseCallback handles every event.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class LiveActivityDefaultCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final LiveActivity activity;

    LiveActivityDefaultCallback(LiveActivity activity) {
        this.activity = activity;
    }

}
