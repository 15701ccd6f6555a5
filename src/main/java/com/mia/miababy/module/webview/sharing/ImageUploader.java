/*
 * Prepares and uploads images for the web view. uploadImages either passes the paths straight to
 * the listener or, when compress is set, re-encodes each one on an AsyncTask and reports the new
 * paths on the main thread. uploadFile sends one file through PicUploadApi, with an optional
 * progress dialog. UploadProgressCallback later reads the callback field to deliver that upload's
 * outcome.
 */
package com.mia.miababy.module.webview.sharing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.uiwidget.MYProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ImageUploader {

    private Activity activity;
    private UploadListener listener;
    /**
     * Package-visible so UploadProgressCallback can read it when the upload finishes. Each
     * uploadFile call replaces it, so a later call takes over the result of an earlier one that is
     * still running.
     */
    UploadCallback callback;

    public ImageUploader(Activity activity) {
        this.activity = activity;
    }

    public final void uploadImages(boolean compress, List<String> images, UploadListener uploadListener) {
        // Stored, not passed to the task, because CompressTask reports through notifyListener. A
        // second call before the first task finishes sends both results to the newer listener.
        listener = uploadListener;
        if (compress) {
            CompressTask compressTask = new CompressTask(this);
            compressTask.execute(images.toArray(new String[images.size()]));
        } else {
            notifyListener(images);
        }
    }

    public final void uploadFile(String path, boolean showProgress, UploadCallback callback) {
        this.callback = callback;
        if (TextUtils.isEmpty(path)) {
            // An empty or null path fails at once and synchronously, so callback must not be null
            // here.
            callback.onUploaded(false, null);
        } else {
            MYProgressDialog progressDialog = null;
            if (showProgress) {
                progressDialog = new MYProgressDialog(activity);
                progressDialog.setMessage("正在上传...");
                progressDialog.show();
            }
            PicUploadApi.uploadPic(path, new UploadProgressCallback(this, progressDialog), UploadPicType.app_group);
        }
    }

    private void notifyListener(List<String> results) {
        if (listener != null) {
            listener.onUploadResults(results);
        }
    }

    private static String saveBitmap(Bitmap bitmap) {
        File file = FileUtils.newRandomDownloadFile(".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Writes JPEG at quality 80. If opening or writing the file throws, the error is only
            // logged and the path is still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    private static String compressImage(String src) {
        Bitmap bmp = BitmapUtils.decodeSampled(src);
        // The rotation from the source's EXIF degree is applied to the pixels before saving.
        // copyExif then runs from the source to the new file.
        bmp = BitmapUtils.rotateBitmap(bmp, ExifUtils.getRotateDegree(src));
        String output = saveBitmap(bmp);
        BitmapUtils.copyExif(src, output);
        return output;
    }

    private static final class CompressTask extends AsyncTask {
        ImageUploader uploader;

        CompressTask(ImageUploader uploader) {
            this.uploader = uploader;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // execute passes the String array as the varargs array, so this cast holds. Results
            // keep the input order, with one output path per input.
            String[] paths = (String[]) params;
            List<String> results = new ArrayList<>();
            if (paths != null) {
                for (String path: paths) {
                    String compress = ImageUploader.compressImage(path);
                    results.add(compress);
                }
            }
            return results;
        }

        @Override
        protected final void onPostExecute(Object result) {
            List<String> results = (List<String>) result;
            if (uploader != null) {
                uploader.notifyListener(results);
            }
        }
    }

    public interface UploadListener {
        void onUploadResults(List<String> results);
    }

    public interface UploadCallback {
        void onUploaded(boolean uploaded, String result);
    }
}
