/*
 * Worker thread that downloads the given image URLs and reports back to MaterialShareDialog
 * through its handler. It starts one download per URL, and each download gets its own
 * ImageDownloadCallback sharing one latch and one result array. It then blocks until every
 * callback has counted down. If any slot is still null it sends message 0; otherwise it sends
 * message 1 carrying the File array in URL order.
 */
package com.mia.miababy.module.plus.material;

import android.os.Message;

import com.mia.commons.image.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

final class ImageDownloadThread extends Thread {
    final  MaterialShareDialog dialog;
    final ArrayList imageUrls;

    ImageDownloadThread(MaterialShareDialog dialog, ArrayList urls) {
        this.dialog = dialog;
        this.imageUrls = urls;
    }

    @Override
    public final void run() {
        final int size = this.imageUrls.size();
        final File[] tempFiles = new File[size];

        CountDownLatch latch = new CountDownLatch(size);
        for (int k = 0; k < size; k++) {
            BitmapUtils.download(
                    (String) this.imageUrls.get(k),
                    new ImageDownloadCallback(this.dialog, latch, tempFiles, k)
            );
        }

        try{
            // This blocks the worker thread, not the UI thread. With an empty list the latch
            // starts at zero, so await returns at once and an empty array is sent as success.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < size; i++) {
            if(tempFiles[i] == null){
                this.dialog.handler.sendEmptyMessage(0);
                return;
            }
        }

        //通知主线程去执行分享
        Message message = new Message();
        message.obj = tempFiles;
        message.what = 1;
        this.dialog.handler.sendMessage(message);
    }
}
