/*
 * Runs when a transition-page video download finishes. It records the local path on the page model
 * and saves the page in AdPagesPrefs under its video URL, so the next cacheTransitionMedia check
 * finds it.
 */
package com.mia.miababy.api;

import com.mia.miababy.cache.AdPagesPrefs;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.utils.FileDownloader;

final class VideoDownloadCallback implements FileDownloader.DownloadCallback {

    final AdPagesModel page;

    VideoDownloadCallback(AdPagesModel page) {
        this.page = page;
    }

    @Override
    public final void onDownloadSuccess(String path) {
        // The page model is changed before it is saved, so the stored copy holds the local path.
        page.video_local_url = path;
        AdPagesPrefs.addVideoUrl(page.show_video);
        AdPagesPrefs.saveAdPage(page.show_video, page);
    }
};
