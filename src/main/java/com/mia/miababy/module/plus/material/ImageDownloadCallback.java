/*
 * Receives the result of one image download in a batch started by ImageDownloadThread. On success
 * it copies the downloaded file to a fresh random .jpg file and stores that file in its own slot
 * of the shared array. Each path counts the shared latch down once, so the waiting thread can
 * resume.
 */
package com.mia.miababy.module.plus.material;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.filestore.FileUtils;

import java.io.File;
import java.util.concurrent.CountDownLatch;

final class ImageDownloadCallback implements BitmapUtils.DownloadCallback {

    final MaterialShareDialog dialog;
    final CountDownLatch latch;
    final File[] files;
    final int index;

    ImageDownloadCallback(MaterialShareDialog dialog, CountDownLatch latch, File[] files, int index) {
        this.dialog = dialog;
        this.latch = latch;
        this.files = files;
        this.index = index;
    }

    @Override
    public final void onSuccess(String savePath) {
        // A null path counts as a failure: the slot stays null, and the thread later treats the
        // whole batch as failed.
        if (savePath == null) {
            this.latch.countDown();
            return;
        }

        // 拷贝到新的文件下
        final File tempFile = FileUtils.newRandomDownloadFile(".jpg");
        FileUtils.copyFile(new File(savePath), tempFile);

        // Writing by index keeps the files in URL order, whichever download finishes first.
        this.files[index] = tempFile;
        this.latch.countDown();
    }

    @Override
    public final void onError() {
        this.latch.countDown();
    }
}
