/*
 * Compresses picked photos and uploads them one at a time, then reports the result to a single
 * listener. compressImages re-encodes each LocalMediaFile and records the new path on it.
 * uploadImages maps those paths to their koubei's image list and calls uploadNext. Each uploadNext
 * call hands one path and its list to an ImageUploadCallback. The map, the iterator over it and
 * the listener live on the shared singleton, and every uploadImages call clears and replaces them.
 */
package com.mia.miababy.module.sns.reputation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.ReputationCreateKoubei;
import com.mia.miababy.model.UploadPicType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class ImageUploader {
    /**
     * Single shared instance. Every caller of getInstance sees the same listener, map and
     * iterator.
     */
    private static final ImageUploader instance = new ImageUploader();
    UploadListener listener;
    Iterator<String> pathIterator;
    /**
     * Keyed by compressed file path. Several paths point to the same list when a koubei has
     * several photos, and a repeated path keeps only the last koubei's list.
     */
    HashMap<String, List<MYImage>> imagesByPath = new HashMap();

    public interface UploadListener {
        void onAllUploaded();

        void onUploadFailed();
    }

    public final void setListener(UploadListener uploadListener) {
        this.listener = uploadListener;
    }

    public static ImageUploader getInstance() {
        return instance;
    }

    /**
     * Takes one path per call, so uploadImages must have set pathIterator first. A missing file
     * stops the batch with onUploadFailed and leaves the remaining paths unsent. Once the iterator
     * is exhausted, onAllUploaded fires, and with an empty map this happens on the first call.
     */
    final void uploadNext() {
        if (this.pathIterator.hasNext()) {
            String path = this.pathIterator.next();
            List<MYImage> images = this.imagesByPath.get(path);
            if (new File(path).exists()) {
                PicUploadApi.uploadPic(path, new ImageUploadCallback(this, path, images), UploadPicType.app_group);
                return;
            }
            if (this.listener != null) {
                this.listener.onUploadFailed();
            }
            return;
        }
        UploadListener listener = this.listener;
        if (listener != null) {
            listener.onAllUploaded();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 to a new file named by a random UUID. Any
     * exception is only printed, and the path is returned whatever the outcome of the write.
     */
    private static String saveBitmapToFile(Bitmap bitmap) {
        File file = FileUtils.getImageFile(UUID.randomUUID().toString());
        try {
            FileOutputStream outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    /**
     * For each entry it decodes the file with BitmapUtils.decodeSampled and rotates it by
     * ExifUtils.getRotateDegree. It then saves the copy through saveBitmapToFile, copies the
     * original EXIF onto it and stores the new path in compressedPath. Entries are cast to
     * LocalMediaFile, so the raw list must hold only those. A null or empty list does nothing.
     */
    static void compressImages(ArrayList list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String path = ((LocalMediaFile) list.get(i)).path;
                String compressedPath = saveBitmapToFile(BitmapUtils.rotateBitmap(BitmapUtils.decodeSampled(path), ExifUtils.getRotateDegree(path)));
                BitmapUtils.copyExif(path, compressedPath);
                ((LocalMediaFile) list.get(i)).compressedPath = compressedPath;
            }
        }
    }

    // Maps every compressed image path to the image list of its koubei, then uploads them one by one
    static void uploadImages(ImageUploader uploader, List<ReputationCreateKoubei> koubeis) {
        // Clearing first drops paths left from an earlier batch, which would otherwise be uploaded
        // again.
        uploader.imagesByPath.clear();
        for (ReputationCreateKoubei koubei : koubeis) {
            ArrayList<LocalMediaFile> image_paths = koubei.image_paths;
            // image_paths must not be null. An empty list adds no paths for that koubei.
            if (!image_paths.isEmpty()) {
                for (LocalMediaFile file : image_paths) {
                    uploader.imagesByPath.put(file.compressedPath, koubei.image_infos);
                }
            }
        }
        // The iterator is taken only after the map is filled. Changing imagesByPath while the
        // chain runs would break iteration.
        uploader.pathIterator = uploader.imagesByPath.keySet().iterator();
        uploader.uploadNext();
    }

    /**
     * inJustDecodeBounds reads only the local file's size, without loading pixels, and url holds
     * the remote address. Returns null when either string is null or empty. If the file cannot be
     * decoded, width and height come out as -1.
     */
    static MYImage createImage(String local_url, String url) {
        if (!TextUtils.isEmpty(local_url) && !TextUtils.isEmpty(url)) {
            MYImage image = new MYImage();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(local_url, options);
            image.width = options.outWidth;
            image.height = options.outHeight;
            image.url = url;
            image.local_url = local_url;
            return image;
        }
        return null;
    }
}
