package com.mia.miababy.utils;

import android.text.TextUtils;

import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.UploadPicType;

import java.io.File;
import java.util.ArrayList;

public final class ImageUploadHelper {

    ArrayList<MYImage> images;
    PublishApi.MaterialParams request;

    public final ImageUploadHelper setRequest(PublishApi.MaterialParams request) {
        this.request = request;
        return this;
    }

    ArrayList<String> paths;
    int index = 0;
    UploadCallback callback;

    public ImageUploadHelper() {
        this.images = new ArrayList<>();
    }

    /**
     * Uploads the paths one at a time and starts at images.size(), so a reused helper resumes
     * after the images already uploaded. An empty or null list does nothing and calls no callback.
     */
    public final void upload(ArrayList<String> paths, UploadCallback listener, final UploadPicType from) {
        if (paths == null || paths.size() <= 0) {
            return;
        }
        this.paths = paths;
        this.callback = listener;
        index = this.paths == null ? 0 : images.size();
        uploadNext(this.paths.get(index), from);
    }

    final void uploadNext(String path, UploadPicType upLoadFrom) {
        // Paths whose files are missing are skipped. If the last path is missing, get(index) runs
        // past the end and throws.
        while (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                PicUploadApi.uploadPic(path, new UploadListener(this, path, upLoadFrom), upLoadFrom);
                break;
            }
            index++;
            path = paths.get(index);
        }
    }

    public interface UploadCallback {
        void onSuccess(ArrayList<MYImage> images);
        void onFailure();
    }


}
