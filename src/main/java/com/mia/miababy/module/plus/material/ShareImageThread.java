/*
 * Worker thread that loads the share card's images and reports whether all of them arrived. It
 * picks an avatar url and counts the non-empty urls among the brand logo, item image and avatar.
 * It then starts one load per url, with all listeners sharing a CountDownLatch of that size, and
 * blocks until all have counted down. Finally it posts 0 to the view's handler if finishedCount
 * equals that count, otherwise 1.
 */
package com.mia.miababy.module.plus.material;

import android.text.TextUtils;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUserBoughtRecord;

import java.util.concurrent.CountDownLatch;

final class ShareImageThread extends Thread{

    final PlusMaterialShareView view;
    final MYUserBoughtRecord record;

    ShareImageThread(PlusMaterialShareView view, MYUserBoughtRecord record) {
        this.view = view;
        this.record = record;
    }

    @Override
    public final void run() {

        String userHeaderImageURL = null;
        // The plus profile's wechat_icon is preferred; a logged-in user without one falls back to
        // the account icon below.
        if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().user_plus_info != null) {
            userHeaderImageURL = UserSession.getCurrentUser().user_plus_info.wechat_icon;
        }

        if(UserSession.getCurrentUser() != null && TextUtils.isEmpty(userHeaderImageURL)){
            userHeaderImageURL = UserSession.getCurrentUser().icon;
        }

        int loadCount = 0;
        if (!TextUtils.isEmpty(record.brand_logo)) {
            ++loadCount;
        }

        if (!TextUtils.isEmpty(record.item_img)) {
            ++loadCount;
        }

        if (!TextUtils.isEmpty(userHeaderImageURL)) {
            ++loadCount;
        }

        // The latch is built with the same conditions that produced loadCount, so its size matches
        // the number of listeners and await can return. For example, a logo and an item image with
        // no avatar give a latch of 2. With no urls the latch is 0 and await returns at once.
        final CountDownLatch countDownLatch = new CountDownLatch(loadCount);
        if (!TextUtils.isEmpty(record.brand_logo)) {
            ImageHelper.loadBitmapWithCallback(record.brand_logo, new BrandLogoLoadListener(this, countDownLatch));
        }
        if (!TextUtils.isEmpty(record.item_img)) {
            ImageHelper.loadBitmapWithCallback(record.item_img, new ProductImageLoadListener(this, countDownLatch));
        }
        if (!TextUtils.isEmpty(userHeaderImageURL)) {
            ImageHelper.loadBitmapWithCallback(userHeaderImageURL, new HeaderImageLoadListener(this, countDownLatch));
        }
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // For example, three loads requested with a failed logo leave finishedCount at 2, which is
        // not 3, so 1 is sent and the share fails.
        view.handler.sendEmptyMessage(view.finishedCount == loadCount ? 0 : 1);
    }

}
