/*
 * Saves a remote image to the gallery on a background thread and reports the outcome as a toast.
 * Its static fields are shared with ImageDownloadTask, which fills bitmap and saveResultMessage,
 * and with ToastHandler, which displays the message.
 */
package com.mia.miababy.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import com.mia.commons.AppContext;
import com.mia.miababy.filestore.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class ImageSaver {

    static Bitmap bitmap;
    static String imageUrl;
    static String saveResultMessage = "失败";
    /**
     * Handler's no-arg constructor binds to the Looper of the thread that loads this class, so
     * ImageSaver must first be used on a thread with a Looper, normally the main thread.
     */
    static Handler resultHandler = new ToastHandler();

    /** Runnable 保存图片任务 */
    private static Runnable saveTask = new ImageDownloadTask();

    /**
     * 从URL地址下载图片并保存到相册
     */
    public static void saveImageFromUrl(final String urlAddress) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Saves run one at a time because every run shares imageUrl and bitmap; without
                // the lock, two saves could swap each other's image.
                synchronized (ImageSaver.class) {
                    ImageSaver.imageUrl = urlAddress;
                    ImageSaver.saveTask.run();
                }
            }
        }).start();
    }

    /**
     * 将图片Bitmap保存到相册并刷新相册
     */
    public static void saveBitmapToGallery(final Bitmap bitmap) throws IOException {
        // A random UUID name keeps files from overwriting each other; the JPEG is written at
        // quality 80 and then passed to the media scanner.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File imagePath = new File(FileUtils.getExternalDownloadDir(), fileName);
        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(imagePath));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        outputStream.flush();
        outputStream.close();

        //通知相册更新
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(imagePath);
        scanIntent.setData(contentUri);

        Context context = AppContext.getContext();
        if (context != null) {
            context.sendBroadcast(scanIntent);
        }
    }
}
