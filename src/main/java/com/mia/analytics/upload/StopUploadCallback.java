/*
 * Runs when the delayed message from scheduleStop arrives. It clears the scheduled flag first, so
 * the next startUpload schedules again. It then cancels the periodic future without interrupting a
 * running upload and shuts down the single executor, which lets queued tasks finish.
 */
package com.mia.analytics.upload;

import android.os.Handler;
import android.os.Message;

import com.mia.analytics.utils.Logger2;

/**
 * 停止上传任务的回调函数
 */
final class StopUploadCallback implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {

        try {
            UploadScheduler.scheduled = false;

            if (UploadScheduler.uploadFuture != null && !UploadScheduler.uploadFuture.isCancelled()) {
                UploadScheduler.uploadFuture.cancel(false);
                UploadScheduler.uploadFuture = null;
                Logger2.log("upload_data: thread schedule executor stopped.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (UploadScheduler.singleExecutor != null && !UploadScheduler.singleExecutor.isShutdown()) {
                UploadScheduler.singleExecutor.shutdown();
                UploadScheduler.singleExecutor = null;
                Logger2.log("upload_data: single thread executor stopped.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dropping both references makes the next scheduleStop build a fresh handler on its
        // calling thread.
        UploadScheduler.stopCallback = null;
        UploadScheduler.stopHandler = null;
        return true;
    }
}
