/*
 * Runs on KsyLiveStreamer's executor to restart a dropped stream: it reapplies the stored url,
 * then calls startStream every 3 seconds until an attempt succeeds or the owner's shared retry
 * budget is spent.
 */
package com.mia.miababy.module.live.streaming;

import android.text.TextUtils;
import android.util.Log;

final class ReconnectTask implements Runnable {
    final KsyLiveStreamer owner;
    boolean retrying;

    ReconnectTask(KsyLiveStreamer owner) {
        this.owner = owner;
        this.retrying = true;
    }

    @Override
    public final void run() {
        // The whole task is skipped while the owner is paused or has no url.
        if (!owner.paused && !TextUtils.isEmpty(owner.url)) {
            owner.streamer.updateUrl(owner.url);
            while (retrying) {
                try {
                    Thread.sleep(3000L);
                    Log.e("KSYCameraActivity", "重新连接中");
                    if (owner.streamer.startStream()) {
                        retrying = false;
                        Log.e("KSYCameraActivity", "重新连接成功");
                    }
                    // Counted after every attempt; with maxRetries 5, the attempt that lifts
                    // retryCount to 6 ends the loop, shuts the executor down and reports 12.
                    owner.retryCount++;
                    if (owner.retryCount > owner.maxRetries) {
                        retrying = false;
                        owner.executor.shutdown();
                        owner.listener.onStreamStateChanged(12);
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop keeps retrying.
                    e.printStackTrace();
                }
            }
        }
    }
}
