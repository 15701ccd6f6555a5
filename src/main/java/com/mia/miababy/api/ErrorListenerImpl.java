/*
 * Adapts Volley's error listener to a ResponseCallback: onStart runs first, as on the success
 * path, then onError. Any exception thrown by those hooks is printed and swallowed, so it never
 * reaches Volley.
 */
package com.mia.miababy.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorListenerImpl implements Response.ErrorListener {

    final ApiCallbacks.ResponseCallback callback;

    ErrorListenerImpl(ApiCallbacks.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        try {
            callback.onStart();
            callback.onError(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
