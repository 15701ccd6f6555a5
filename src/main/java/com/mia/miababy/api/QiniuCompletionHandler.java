/*
 * Receives the Qiniu upload result and reports it to the listener. On success it logs the finish
 * time and the elapsed milliseconds measured from startTime, then passes the uploaded key with
 * true; on any other response it passes null and false.
 */
package com.mia.miababy.api;

import android.util.Log;

import com.mia.miababy.utils.TimeUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

final class QiniuCompletionHandler implements UpCompletionHandler {
    final long startTime;
    final ImageUploadApi.ImageUploadListener callback;

    QiniuCompletionHandler(long startTime, ImageUploadApi.ImageUploadListener callback) {
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if(info.isOK()) {
            long endTime = System.currentTimeMillis();
            Log.e("upLoadTime", "上传成功时间：" + TimeUtils.currentDateTime());
            Log.e("upLoadTime", "上传耗时：" + (endTime - startTime));
            callback.onUploadComplete(key, true);
        } else {
            callback.onUploadComplete(null, false);
        }


    }

}
