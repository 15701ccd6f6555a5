/*
 * Background thread that starts loading a subject's cover image and author icon, waits up to ten
 * seconds on the view's image latch, then posts 0 or 1 to the view's handler by comparing the
 * view's loadedCount with index.
 */
package com.mia.miababy.module.sns.health;

import android.text.TextUtils;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.MYSubject;

import java.util.concurrent.TimeUnit;

final class ShareImageThread extends Thread {
	final DiarySharePosterView view;
    final MYSubject subject;
    final int index;

    ShareImageThread(DiarySharePosterView view, MYSubject subject, int index) {
        this.view = view;
        this.subject = subject;
        this.index = index;
    }

    @Override
    public final void run() {
        super.run();
        // Each image is requested only when its URL is non-empty; a skipped request counts nothing
        // down, so the wait below may run to its timeout.
        if (subject.cover_image != null && !TextUtils.isEmpty(subject.cover_image.getUrl()))
            ImageHelper.loadBitmapWithCallback(subject.cover_image.getUrl(), new CoverImageCallback(this));
        if (subject.user_info != null && !TextUtils.isEmpty(subject.user_info.icon))
            ImageHelper.loadBitmapWithCallback(subject.user_info.icon, new IconImageCallback(this));
        try {
            // Returns after ten seconds even if images are still loading; the outcome then rests
            // on loadedCount.
            view.imageLatch.await(10L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Sends 1 (no subject) when loadedCount is below index, otherwise 0 (poster ready); index
        // 2 with one image loaded sends 1.
        view.handler.sendEmptyMessage(view.loadedCount < index ? 1 : 0);
    }
}
