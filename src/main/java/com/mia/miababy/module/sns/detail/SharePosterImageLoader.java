/*
 * Background thread that loads up to four images for a subject's share poster and blocks on a
 * latch until each started load has called back. It then posts 0 to the poster view's handler when
 * loadedCount matches the number of loads started, or 1 otherwise.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.MYSubject;

import java.util.concurrent.CountDownLatch;

final class SharePosterImageLoader extends Thread {
    final MiYaGroupCardSharePosterView posterView;
    final MYSubject subject;
    SharePosterImageLoader(MiYaGroupCardSharePosterView posterView, MYSubject subject) {
        super();
        this.posterView = posterView;
        this.subject = subject;
    }

    @Override
    public final void run() {
        int total = 0;
        boolean hasImages = this.subject.image_url != null && !this.subject.image_url.isEmpty();
        boolean isBlog = "blog".equals(this.subject.type);
        // total repeats the conditions of the loads below, so the latch matches the callbacks. For
        // example, a non-blog with 3 photos gives 1 + 2 + 1 = 4, a blog with 4 photos gives 1 + 0
        // + 1 = 2, and a knowledge subject with 2 photos gives 1.
        total = total + (hasImages?1:0);
        if(!isBlog && this.subject.image_url != null && this.subject.image_url.size() >= 3) {
            total += 2;
        }

        if(!"knowledge".equals(this.subject.type)) {
            ++total;
        }

        try {
            CountDownLatch latch = new CountDownLatch(total);
            if(this.subject.image_url != null && !this.subject.image_url.isEmpty()) {
                // Blogs use the cover image URL instead of the first photo, but only when
                // image_url is non-empty.
                ImageHelper.loadBitmapWithCallback(isBlog?this.subject.cover_image.getUrl():this.subject.image_url.get(0), new ShareCoverLoadListener(this, latch));
            }

            if(!isBlog && this.subject.image_url != null && this.subject.image_url.size() >= 3) {
                ImageHelper.loadBitmapWithCallback(this.subject.image_url.get(1), new ShareImageOneLoadListener(this, latch));
                ImageHelper.loadBitmapWithCallback(this.subject.image_url.get(2), new ShareImageTwoLoadListener(this, latch));
            }

            if(!"knowledge".equals(this.subject.type)) {
                ImageHelper.loadBitmapWithCallback(this.subject.user_info.icon, new ShareIconLoadListener(this, latch));
            }

            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Report failure unless every requested image was loaded
        this.posterView.handler.sendEmptyMessage(this.posterView.loadedCount != total?1:0);
    }
}
