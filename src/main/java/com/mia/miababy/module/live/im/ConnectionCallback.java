/*
 * Reacts to the outcome of RongImManager.connect. An incorrect token starts a new token fetch
 * through RetryTokenCallback, which stores the token and connects again. This loop is bounded by
 * the shared tokenRetryCount. On success the count is reset to 0 and an EmptyMarkerH event is
 * posted on the default EventBus.
 */
package com.mia.miababy.module.live.im;

import android.util.Log;

import com.mia.miababy.api.LiveApi;
import com.mia.miababy.utils.TypeHolders;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

final class ConnectionCallback extends RongIMClient.ConnectCallback {

    @Override
    public final void onTokenIncorrect() {
        RongImManager.log("connect token incorrect");
        // The counter is raised before the check, so a fetch happens on each of the first five
        // rejections. The sixth rejection ends the loop until a successful connect resets the
        // count.
        RongImManager.tokenRetryCount++;
        if (RongImManager.tokenRetryCount > 5) {
            return;
        }
        LiveApi.getRongCloudToken(new RetryTokenCallback(this));
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        Log.d("xinghe_rongcloud", "connect error");
    }

    @Override
    public final void onSuccess(Object o) {
        RongImManager.tokenRetryCount = 0;
        RongImManager.log("connect success");
        EventBus.getDefault().post(new TypeHolders.EmptyMarkerH());
    }
}
