/*
 * Loads the product pictures for the poster slots on its own thread, waits for them, then reports
 * the outcome to ShareRedPacketHelper.resultHandler. Each load gets a slot-specific callback that
 * sets the view and counts down the shared latch; an item without a picture counts down at once.
 * Success requires that every item be counted in ShareRedPacketHelper.loadedImageCount.
 */
package com.mia.miababy.api;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.ShareItemInfo;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class PosterItemImageLoader extends Thread {
    final  int count;
    final  ArrayList items;
    final  SimpleDraweeView secondImage;
    final  CountDownLatch latch;
    final  SimpleDraweeView firstImage;
    final  SimpleDraweeView thirdImage;
    final  View posterView;

    PosterItemImageLoader(int count, ArrayList items, SimpleDraweeView secondImage, CountDownLatch latch, SimpleDraweeView firstImage, SimpleDraweeView thirdImage, View posterView){
        this.count = count;
        this.items = items;
        this.secondImage = secondImage;
        this.latch = latch;
        this.firstImage = firstImage;
        this.thirdImage = thirdImage;
        this.posterView = posterView;
    }

    @Override
    public void run() {
        super.run();

        // A lone item's picture goes to the middle slot through SingleItemImageCallback.
        if(count == 1){
            ShareItemInfo shareItemInfo = (ShareItemInfo) items.get(0);
            if(!TextUtils.isEmpty(shareItemInfo.itemPic)){
                SingleItemImageCallback callback = new SingleItemImageCallback(this);
                ImageHelper.loadBitmapWithCallback(shareItemInfo.itemPic,callback);
            } else {
                latch.countDown();
            }
        }

        if(count >= 2){
            ShareItemInfo shareItemInfo = (ShareItemInfo) items.get(0);
            if(!TextUtils.isEmpty(shareItemInfo.itemPic)){
                FirstItemImageCallback callback = new FirstItemImageCallback(this);
                ImageHelper.loadBitmapWithCallback(shareItemInfo.itemPic, callback);
            } else {
                latch.countDown();
            }

            shareItemInfo = (ShareItemInfo) items.get(1);
            if(!TextUtils.isEmpty(shareItemInfo.itemPic)){
                SecondItemImageCallback callback = new SecondItemImageCallback(this);
                ImageHelper.loadBitmapWithCallback(shareItemInfo.itemPic, callback);
            } else {
                latch.countDown();
            }
        }

        if(count >= 3){
            ShareItemInfo shareItemInfo = (ShareItemInfo) items.get(2);
            if(!TextUtils.isEmpty(shareItemInfo.itemPic)){
                ThirdItemImageCallback callback = new ThirdItemImageCallback(this);
                ImageHelper.loadBitmapWithCallback(shareItemInfo.itemPic, callback);
            } else {
                latch.countDown();
            }
        }
        try {
            // Waits at most 10 seconds; after a timeout or an interrupt it still compares the
            // counter, so late loads count as missing.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Message 0 carries the poster view to be shared; otherwise 1 is sent. Example: two items,
        // the first without a picture. The latch reaches 0 once the second load succeeds, but the
        // counter is 1, not 2, so message 1 is sent.
        if(ShareRedPacketHelper.loadedImageCount == count){
            Message msg = new Message();
            msg.what = 0;
            msg.obj = posterView;
            ShareRedPacketHelper.resultHandler.sendMessage(msg);
        } else {
            ShareRedPacketHelper.resultHandler.sendEmptyMessage(1);
        }
    }
}
