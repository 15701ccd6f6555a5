/*
 * Turns one upload result into an MYImage for an ImageUploader.ImageCallback. On success it pairs
 * the local file's pixel size with the returned URL; on failure it reports false with no image.
 */
package com.mia.miababy.module.sns.publish.draft;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.model.MYImage;

final class ImageDecodeListener implements PicUploadApi.UploadCallback {

    final String localPath;
    final ImageUploader.ImageCallback callback;
    ImageDecodeListener(String path, ImageUploader.ImageCallback imageCallback) {
        localPath = path;
        callback = imageCallback;
    }

    @Override
    public final void onUploadResult(String url, boolean success) {
        if (success) {
            MYImage image = null;
            // An empty local path or an empty URL still reports success, but with a null image.
            if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(url)) {
                image = new MYImage();

                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, BitmapFactory fills only outWidth and outHeight and
                // allocates no bitmap; if decoding fails, both sizes are set to -1.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localPath, options);

                image.width = options.outWidth;
                image.height = options.outHeight;
                image.url = url;
            }

            if (callback != null) {
                callback.onImageResult(true, image);
            }

        } else if (callback != null){
            callback.onImageResult(false, null);
        }
    }
}
