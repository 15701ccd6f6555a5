/*
 * Handles the server's answer to a shake: success hands the result to ShakeActivity.handleResult,
 * while the error, alert and expired-login paths each re-enable the detector that onShake
 * disabled.
 */
package com.mia.miababy.module.funplay.shake;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.ShakeResult;
import com.mia.miababy.utils.EventDispatcher;

final class ShakeResultCallback extends ApiCallbacks.ResponseCallback<ShakeResult> {
    final ShakeActivity activity;

    ShakeResultCallback(ShakeActivity activity) {
        this.activity = activity;
     }

    @Override
    protected final boolean shouldShowError() {
        return true;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.handView.clearAnimation();
        // The hand animation stops at once, but detection comes back only 500 ms later through
        // EnableSensorRunnable posted on the header view.
        this.activity.header.postDelayed(new EnableSensorRunnable(this), 500L);
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        this.activity.shakeDetector.setEnabled(true);
    }

    @Override
    public final void onLoginExpired() {
        super.onLoginExpired();
        // Registers the activity as the login target, as the login and register buttons do, and
        // allows shaking again right away.
        EventDispatcher.registerLoginTarget(this.activity);
        this.activity.shakeDetector.setEnabled(true);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        this.activity.handleResult((ShakeResult)dto);
    }
}
