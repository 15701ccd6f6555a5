/*
 * Handles the result of one local-image upload for ImageUploader. A success appends an MYImage,
 * built from the file's bounds and the returned URL, to draft.images, saves the draft and moves on
 * to the next entry in the owner's localPaths. A failure adds one to draft.score and retries the
 * same path until PublishManager.maxRetries is reached.
 */
package com.mia.miababy.module.sns.publish.draft;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

final class LocalImageUploadListener implements PicUploadApi.UploadCallback {

    final ImageUploader owner;
    final String localPath;
    LocalImageUploadListener(ImageUploader uploader, String path) {
        owner = uploader;
        localPath = path;
    }

    @Override
    public final void onUploadResult(String url, boolean success) {
        if (success) {
            if (owner.draft.images == null) {
                owner.draft.images = new ArrayList<>();
            }

            MYImage image = null;
            // With an empty path or URL, a null entry is still appended, so draft.images grows by
            // one on every successful upload.
            if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(url)) {
                image = new MYImage();

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localPath, options);

                image.width = options.outWidth;
                image.height = options.outHeight;
                image.url = url;
            }
            owner.draft.images.add(owner.draft.images.size(), image);

            // The image whose local path equals the media file's compressed path also becomes the
            // draft's main image.
            if (owner.draft.mediaFile != null && localPath.equals(owner.draft.mediaFile.compressedPath)) {
                owner.draft.image = image;
            }
            // Saving here records progress, so that ImageUploader.start can later begin at
            // draft.images.size().
            PublishDraftStore.saveDraft(owner.draft);

            owner.index++;
            if (owner.localPaths.size() == owner.index) {
                owner.callback.onDraftUploaded(owner.draft);

            } else if (owner.index < owner.localPaths.size()) {
                owner.uploadLocalImage(owner.localPaths.get(owner.index));

            }

        } else {
            if (owner.draft.score >= PublishManager.maxRetries) {
                owner.callback.onDraftFailed(owner.draft);

            } else {
                owner.draft.score++;
                PublishDraftStore.saveDraft(owner.draft);
                owner.uploadLocalImage(owner.localPaths.get(owner.index));
            }

        }
    }
}
