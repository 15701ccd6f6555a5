/*
 * Turns each parsed Volley response into ResponseCallback hooks, always running onStart first and
 * then choosing a path by result code. Code 200 goes to onSuccess, and 1000 signs the user out and
 * calls onLoginExpired. Codes 4444 and 524 open the server-repair or global-mask page unless the
 * callback opts out. Every non-200 path except 1000 ends in onAlert.
 */
package com.mia.miababy.api;

import android.content.Context;

import com.android.volley.Response;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityLauncher;

final class ResponseListenerImpl implements Response.Listener {

    final ApiCallbacks.ResponseCallback callback;

    ResponseListenerImpl(ApiCallbacks.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        BaseDTO result = (BaseDTO) response;
        try {
            callback.onStart();
            if (result != null && result.code == 200) {
                callback.onSuccess(result);
                return;
            }
            // For 4444 with shouldShowForceUpdate true, or 524 with shouldAlertMessage true, no
            // page opens and only onAlert runs; a null result also reaches onAlert, which ignores
            // it.
            if (result != null && result.code == 4444 && !callback.shouldShowForceUpdate()) {
                // 服务器维护页
                Context context = AppInitializer.getApplication();
                ActivityLauncher.openServerRepair(context, result.images);
            } else if (result != null && result.code == 1000) {
                // 登录失效
                UserSession.logout();
                // Login expiry returns before onAlert, so no alert toast is shown for code 1000.
                callback.onLoginExpired();
                return;
            } else if (result != null && result.code == 524 && !callback.shouldAlertMessage()) {
                // 全局遮罩页
                Context context = AppInitializer.getApplication();
                ActivityLauncher.openGlobalMask(context, result.alert);
            }
            callback.onAlert(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
