/*
 * Receives the result of one image upload. On success it builds an MYImage from the local path and
 * the returned key, appends it to the shared list, and asks the owning ImageUploader to upload the
 * next image. On failure it notifies the owner's listener, if there is one, and no further upload
 * is started from here.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.model.MYImage;

import java.util.List;

final class ImageUploadCallback implements PicUploadApi.UploadCallback {
    final ImageUploader owner;
    final String path;
    final List images;

    ImageUploadCallback(ImageUploader owner, String path, List images) {
        this.owner = owner;
        this.path = path;
        this.images = images;
    }

    @Override
    public final void onUploadResult(String key, boolean success) {
        if (success) {
            MYImage image = ImageUploader.createImage(this.path, key);
            this.images.add(image);
            if (this.owner.listener != null) {
                ImageUploader.UploadListener uploadListener = this.owner.listener;
            }
            this.owner.uploadNext();
            return;
        }
        if (this.owner.listener != null) {
            this.owner.listener.onUploadFailed();
        }
    }
}
