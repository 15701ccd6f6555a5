/*
 * A one-off upload run on the scheduler's single-thread executor. It does nothing before init and
 * catches every Throwable, so a failure only prints and never breaks the executor thread.
 */
package com.mia.analytics.upload;

import com.mia.analytics.api.Analytics;
import com.mia.analytics.utils.Logger2;

final class ImmediateUploadTask implements Runnable {

    @Override
    public final void run() {
        try {
            if (!Analytics.isInitialized()) return;

            Logger2.log("upload_data: execute immediately upload");
            UploadScheduler.uploadPendingData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
