/*
 * Applies download progress to the downloader's dialog on the handler's thread, reading the
 * percent that the download thread writes. It relies on onUpdate having set progressBar and
 * progressText beforehand.
 */
package com.mia.miababy.module.setting;

import android.os.Handler;
import android.os.Message;

final class DownloadProgressHandler extends Handler {

    final AppUpdateDownloader downloader;

    DownloadProgressHandler(final AppUpdateDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case AppUpdateDownloader.UPDATE_PROGRESS_TEXT:

                // The bar takes the raw value; the clamp below caps the stored value and the label
                // text at 100.
                this.downloader.progressBar.setProgress(this.downloader.progress);

                if (this.downloader.progress >= 100) {
                    this.downloader.progress = 100;
                }

                this.downloader.progressText.setText(this.downloader.progress + "%");
                break;
            case AppUpdateDownloader.UPDATE_FINISH:
                // Resets the shared percent once the download reports that it has finished.
                this.downloader.progress = 0;
                break;
            case AppUpdateDownloader.UPDATE_MAX:
                // The range is fixed at 100 to match the percent scale that downloadApkFile
                // computes.
                this.downloader.progressBar.setMax(100);
                break;
        }
    }

}
