/*
 * Callback for one image upload in a sequential chain run by ImageUploadHelper. On success it
 * records the uploaded URL and pixel size in the owner's list, may set the request's cover image,
 * then starts the next path or reports the full list when every path is done; on failure it
 * reports failure and starts nothing more.
 */
package com.mia.miababy.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.UploadPicType;

import java.util.ArrayList;

final class UploadListener implements PicUploadApi.UploadCallback {
    final String path;
    final UploadPicType type;
    final ImageUploadHelper owner;

    UploadListener(ImageUploadHelper owner, String path, UploadPicType type) {
        this.owner = owner;
        this.path = path;
        this.type = type;
    }

    @Override
    public final void onUploadResult(String response, boolean success) {
        if (success) {
            // The owner's list is created on the first success, so it begins empty for each new
            // chain only if the owner clears it.
            if (owner.images == null) {
                owner.images = new ArrayList<>();
            }

            MYImage image = null;
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(response)) {
                image = new MYImage();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the file's dimensions into options without
                // decoding pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                image.width = options.outWidth;
                image.height = options.outHeight;
                image.url = response;
            }

            // The image whose path matches the compressed copy of the request's selected media is
            // stored on the request as its cover image.
            if (owner.request != null && owner.request.localMedia != null) {
                if (path.equals(owner.request.localMedia.compressedPath)) {
                    owner.request.coverImage = image;
                }
            }

            MYImage compressedImage = null;
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(response)) {
                compressedImage = new MYImage();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                compressedImage.width = options.outWidth;
                compressedImage.height = options.outHeight;
                compressedImage.url = response;
            }

            // Appended even when null, which happens if the path or response is empty, so the list
            // keeps one slot per uploaded path in order.
            owner.images.add(owner.images.size(), compressedImage);

            // With three paths, the first result moves the index to 1 and uploads paths[1]; the
            // third moves it to 3, equal to the size, so onSuccess gets all three images.
            owner.index++;
            if (owner.paths.size() == owner.index) {
                owner.callback.onSuccess(owner.images);
            } else if (owner.index < owner.paths.size()) {
                owner.uploadNext(owner.paths.get(owner.index), type);
            }
        } else {
            // One failed upload ends the chain; later paths are never uploaded and the images so
            // far are not passed on.
            owner.callback.onFailure();
        }
    }


}
