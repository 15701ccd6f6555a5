/*
 * Starts asynchronous file downloads through okdownload and sends the outcome to a
 * DownloadCallback through DownloadListener.
 */
package com.mia.miababy.utils;

import com.liulishuo.okdownload.DownloadTask;

import java.io.File;

public final class FileDownloader {

    public static void downloadFile(String downloadUrl, File file, DownloadCallback callback) {
        downloadFileWithOptions(downloadUrl, file, false, callback);
    }

    public static void downloadFileWithOptions(String downloadUrl, File file, boolean notifyMediaStore, DownloadCallback callback) {
        // Progress callbacks are throttled to one per 30 ms, and a file that is already complete
        // is downloaded again instead of being reported as done.
        DownloadTask task = new DownloadTask
                .Builder(downloadUrl, file)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();

        task.enqueue(new DownloadListener(callback, notifyMediaStore));
    }

    public interface DownloadCallback {
        void onDownloadSuccess(String absolutePath);
        /**
         * A no-op default, so callers may handle success only.
         */
        default void onDownloadFail() {

        }
    }

}
