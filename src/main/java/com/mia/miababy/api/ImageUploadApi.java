/*
 * Uploads a draft's video file through the Qiniu UploadManager, first fetching a key and token
 * from the server when the draft has none saved. upload checks the file and logs its size. It then
 * either calls doUpload with the draft's stored subtitle and shareLink as key and token, or
 * requests /group/getUploadToken/ with UploadTokenCallback, which stores them in the draft and
 * calls doUpload. The manager, recorder and key generator are created lazily once and shared by
 * all uploads, and the result reaches the caller's listener through QiniuCompletionHandler.
 */
package com.mia.miababy.api;

import android.app.Application;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.mia.commons.AppContext;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.UploadVideoToken;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.utils.TimeUtils;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

/**
 * 上传文件接口
 *
 */
public final class ImageUploadApi extends BaseApi {
    private static UploadManager uploadManager;
    private static Recorder recorder;
    private static KeyGenerator keyGenerator;
    /**
     * Resume records are kept in the app's internal files directory, read once when the class
     * loads.
     */
    private static String cacheDir = AppContext.getContext().getFilesDir().toString();
    /**
     * No extra params or MIME type, CRC check off, progress ignored, no cancellation signal.
     */
    private static UploadOptions uploadOptions = new UploadOptions(null, null, false, new NoopProgressHandler(), null);

    /**
     * 构建上传控件
     */
    private static void initUploadManager() {
        if (uploadManager == null) {
            Configuration.Builder builder = new Configuration.Builder();
            // Files over 1 MB go through chunked upload in 512 KB chunks, with a 10 s connect
            // timeout and a 60 s response timeout.
            builder.chunkSize(512 * 1024).putThreshhold(1024 * 1024)
                    .connectTimeout(10).responseTimeout(60).recorder(getRecorder());
            if (keyGenerator == null) {
                keyGenerator = new ReversedPathKeyGenerator();
            }
            // The recorder and ReversedPathKeyGenerator let an interrupted upload resume from its
            // saved record.
            Configuration configuration = builder.recorder(getRecorder(), keyGenerator).zone(Zone.zone0).build();
            uploadManager = new UploadManager(configuration);
        }
    }

    private static Recorder getRecorder() {
        if (recorder == null) {
            try {
                // If creating the FileRecorder throws, the exception is dropped and null is
                // returned, so the next call tries again.
                recorder = new FileRecorder(cacheDir);
            } catch (Exception ex) {
            }
        }
        return recorder;
    }

    /**
     * 上传接口, 没有已保存的上传信息时需要根据文件名到服务器获取上传信息
     */
    public static void upload(GroupApi.PublishDraft request, ImageUploadListener callback) {
        LocalMediaFile mediaFile = request.videoFile;
        if (mediaFile == null) {
            // A draft with no video file returns without calling the listener.
            return;
        }

        File file = new File(mediaFile.path);
        // A missing name or a missing file reports failure at once.
        if (TextUtils.isEmpty(mediaFile.name) || !file.exists()) {
            callback.onUploadComplete(null, false);
            return;
        }
        try {
            StringBuilder builder = new StringBuilder("上传文件大小：");
            Application application = AppInitializer.getApplication();
            long size = 0L;
            if (file.exists()) {
                size = new FileInputStream(file).available();
            } else {
                file.createNewFile();
            }
            Log.e("upLoadTime", builder.append(Formatter.formatFileSize(application, size)).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(request.subtitle) && !TextUtils.isEmpty(request.shareLink)) {
            doUpload(mediaFile.path, request.subtitle, request.shareLink, callback);
        } else {
            UploadTokenCallback responseCallback = new UploadTokenCallback(callback, request, mediaFile);
            HashMap<String, Object> param = new HashMap<>();
            param.put("file_name", mediaFile.name);
            getHost("/group/getUploadToken/", UploadVideoToken.class, responseCallback, param);
        }
    }

    static void doUpload(String filePath, String key, String token, ImageUploadListener callback) {
        long start = System.currentTimeMillis();
        Log.e("upLoadTime", "上传开始时间：" + TimeUtils.currentDateTime());
        initUploadManager();
        uploadManager.put(filePath, key, token, new QiniuCompletionHandler(start, callback), uploadOptions);
    }

    public interface ImageUploadListener {
        void onUploadComplete(String key, boolean success);
    }

}
