/*
 * The periodic upload run. Catching Throwable matters here: if one run of scheduleAtFixedRate
 * throws, all later runs are suppressed.
 */
package com.mia.analytics.upload;

import com.mia.analytics.api.Analytics;
import com.mia.analytics.utils.Logger2;

final class NormalUploadTask implements Runnable {
    @Override
    public final void run() {
        try {
            if (!Analytics.isInitialized()) return;

            Logger2.log("upload_data: execute normal upload");
            UploadScheduler.uploadPendingData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
