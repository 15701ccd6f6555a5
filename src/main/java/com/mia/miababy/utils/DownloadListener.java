/*
 * Adapts okdownload task events to FileDownloader.DownloadCallback. A completed task reports its
 * file's absolute path and, when requested, has the media scanner index it, while an error reports
 * failure. Start, cancel, warn, retry, connect and progress events are ignored, so a canceled
 * download reaches the callback neither as a success nor as a failure.
 */
package com.mia.miababy.utils;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.mia.commons.image.BitmapUtils;

final class DownloadListener extends DownloadListener3 {

    final FileDownloader.DownloadCallback callback;
    final boolean notifyMediaStore;

    DownloadListener(FileDownloader.DownloadCallback callback, boolean notifyMediaStore) {
        this.callback = callback;
        this.notifyMediaStore = notifyMediaStore;
    }

    @Override
    protected final void completed(DownloadTask task) {
        // Both steps need a file path, so a completed task with no file triggers neither; the
        // callback may be null.
        if (callback != null && task.getFile() != null) {
            callback.onDownloadSuccess(task.getFile().getAbsolutePath());
        }

        if (notifyMediaStore && task.getFile() != null) {
            BitmapUtils.scanMediaFile(task.getFile().getAbsolutePath());
        }
    }

    @Override
    protected final void error(DownloadTask task, Exception e) {
        if (callback != null) {
            callback.onDownloadFail();
        }
    }

    @Override
    protected final void started(DownloadTask task) {
    }

    @Override
    protected final void canceled(DownloadTask task) {
    }

    @Override
    protected final void warn(DownloadTask task) {
    }

    @Override
    public void retry(DownloadTask task, com.liulishuo.okdownload.core.cause.ResumeFailedCause cause) {
    }

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
    }
}
