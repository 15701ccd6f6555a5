/*
 * Background task that compresses the local images of each ReputationCreateKoubei in the list off
 * the main thread. Back on the main thread, it hands the same list to ImageUploader.uploadImages.
 */
package com.mia.miababy.module.sns.reputation;

import android.os.AsyncTask;

import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.ReputationCreateKoubei;

import java.util.ArrayList;
import java.util.List;

final class ImageUploadTask extends AsyncTask {
    final ImageUploader owner;
    final List images;

    ImageUploadTask(ImageUploader owner, List images) {
        super();
        this.owner = owner;
        this.images = images;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean compressed = (Boolean) result;
        // doInBackground returns TRUE on its only path, so every compression pass that finishes is
        // followed by the upload step.
        if (compressed != null && compressed) {
            ImageUploader.uploadImages(this.owner, images);
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        for (Object item : images) {
            ReputationCreateKoubei subject = (ReputationCreateKoubei) item;
            ArrayList<LocalMediaFile> images = subject.image_paths;
            // Entries with no picked images are skipped. image_paths must not be null, or this
            // call throws.
            if (!images.isEmpty()) {
                ImageUploader.compressImages(images);
            }
        }
        return Boolean.TRUE;
    }

    @Override
    protected final void onPreExecute() {
    }
}
