package com.mia.miababy.utils;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.h.b;
import com.mia.commons.image.BitmapUtils;

final class DownloadListener extends b {

    final FileDownloader.DownloadCallback callback;
    final boolean notifyMediaStore;

    DownloadListener(FileDownloader.DownloadCallback callback, boolean notifyMediaStore) {
        this.callback = callback;
        this.notifyMediaStore = notifyMediaStore;
    }

    @Override
    protected final void b(DownloadTask task) {
        if (callback != null && task.m() != null) {
            callback.onDownloadSuccess(task.m().getAbsolutePath());
        }

        if (notifyMediaStore && task.m() != null) {
            BitmapUtils.scanMediaFile(task.m().getAbsolutePath());
        }
    }

    @Override
    protected final void a() {
        if (callback != null) {
            callback.onDownloadFail();
        }
    }
}
