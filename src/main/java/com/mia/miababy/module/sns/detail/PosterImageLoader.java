/*
 * Background thread that loads the poster's icon and main image and waits until every requested
 * load has called back. It then posts 0 to the poster view's handler if all loads succeeded, or 1
 * otherwise.
 */
package com.mia.miababy.module.sns.detail;

import android.text.TextUtils;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.PosterInfo;

import java.util.concurrent.CountDownLatch;

final class PosterImageLoader extends Thread {
    final MiYaGroupCardPosterInfoView posterView;
    final PosterInfo info;
    PosterImageLoader(MiYaGroupCardPosterInfoView posterView, PosterInfo info) {
        super();
        this.posterView = posterView;
        this.info = info;
    }

    @Override
    public final void run() {
        int imageCount = 0;
        boolean hasIcon = !TextUtils.isEmpty(this.info.icon);
        if(!TextUtils.isEmpty(this.info.img)) {
            ++imageCount;
        }

        // total is the number of non-empty URLs, from 0 to 2. For example, an icon that is set
        // with an empty img gives 1.
        int total = hasIcon?imageCount + 1:imageCount;

        try {
            // When both URLs are empty the latch starts at 0, so await returns at once and the 0
            // == 0 comparison below reports success.
            CountDownLatch latch = new CountDownLatch(total);
            if(!TextUtils.isEmpty(this.info.icon)) {
                ImageHelper.loadBitmapWithCallback(this.info.icon, new PosterIconLoadListener(this, latch));
            }

            if(!TextUtils.isEmpty(this.info.img)) {
                ImageHelper.loadBitmapWithCallback(this.info.img, new PosterImageLoadListener(this, latch));
            }

            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Report failure unless every requested image was loaded
        this.posterView.handler.sendEmptyMessage(this.posterView.pendingCount != total?1:0);
    }
}
