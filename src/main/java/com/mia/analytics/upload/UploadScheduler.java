/*
 * Drives uploading of stored data. startUpload starts a periodic task on first use; once that task
 * is scheduled, an immediate request instead runs a one-off task on a separate single-thread
 * executor. scheduleStop posts a delayed message that stops both executors after the session
 * timeout, and a startUpload call before then removes that message. uploadPendingData gathers
 * stored events and sessions, posts them as one JSON form field, and deletes the local copies only
 * after a success response. State is shared with StopUploadCallback through package-private static
 * fields.
 */
package com.mia.analytics.upload;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.mia.analytics.core.SessionConfig;
import com.mia.analytics.model.STEvent;
import com.mia.analytics.model.STSession;
import com.mia.analytics.model.STUpload;
import com.mia.analytics.model.STUploadHeader;
import com.mia.analytics.utils.EventStorage;
import com.mia.analytics.utils.HttpClient2;
import com.mia.analytics.utils.JsonUtils;
import com.mia.analytics.utils.Logger2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class UploadScheduler {

    ///< 上传服务器地址
    private static String uploadUrl = "https://log.analytics.example";

    ///< 定时上传的时间间隔
    private static long uploadIntervalMs = 30000L;

    /**
     * The handle from scheduleAtFixedRate; StopUploadCallback cancels it and sets it to null.
     */
    static ScheduledFuture<?> uploadFuture;
    /**
     * True from the first startUpload until the stop message runs. It keeps startUpload from
     * scheduling a second periodic task.
     */
    static boolean scheduled;

    static ScheduledExecutorService scheduledExecutor;

    static ExecutorService singleExecutor;

    static Handler stopHandler;
    static Handler.Callback stopCallback;

    ///< 设置上报服务器地址
    public static void setUploadUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        uploadUrl = url;
    }

    public static void startUpload(boolean immediate) {
        // 如果还正在执行上报任务，取消即将到来的终止任务
        if (stopHandler != null) {
            Logger2.log("upload_data: upload task continue to run.");
            // Removes message code 0, the only code scheduleStop sends, so a pending stop is
            // cancelled.
            stopHandler.removeMessages(0);
        }

        // 曾经没有被定时，开始上传
        if (!scheduled) {
            Logger2.log("upload_data: normal start");
            scheduled = true;
            try {
                // One scheduled executor is kept and reused across starts, and its future is the
                // handle kept for stopping the periodic task.
                if (scheduledExecutor == null || scheduledExecutor.isShutdown()) {
                    scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
                }
                // With an initial delay of 0 the first upload runs at once, then every
                // uploadIntervalMs (30000 ms, so every 30 seconds).
                uploadFuture = scheduledExecutor.scheduleAtFixedRate(
                        new NormalUploadTask(),0, uploadIntervalMs, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (immediate) {
            Logger2.log("upload_data: now start");

            // 如果该任务不存在或已被shutdown，新建一个
            if (singleExecutor == null || singleExecutor.isShutdown()) {
                Logger2.log("upload_data: create single thread executor");
                singleExecutor = Executors.newSingleThreadExecutor();
            }

            try {
                singleExecutor.execute(new ImmediateUploadTask());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // Already scheduled and not immediate: nothing to do, because the periodic task picks
            // up new data on its next run.
            Logger2.log("upload_data: upload task is running.");
        }
    }

    /**
     * new Handler(callback) binds to the calling thread's Looper, so the first call must come from
     * a thread that has one, for example the main thread. Earlier messages are removed before
     * posting, so only the latest call's timeout counts. With a 30000 ms timeout, the log reads 30
     * seconds.
     */
    public static void scheduleStop() {
        Logger2.log("upload_data: task will stop after " + SessionConfig.getSessionTimeout()/1000 + " seconds");

        ///< 如果实例未被创建事先创建实例
        if (stopCallback == null) stopCallback = new StopUploadCallback();
        if (stopHandler == null) stopHandler = new Handler(stopCallback);

        stopHandler.removeMessages(0);
        stopHandler.sendEmptyMessageDelayed(0, SessionConfig.getSessionTimeout());
    }

    /**
     * Synchronized on the class, so a periodic run and an immediate run never upload at the same
     * time.
     */
    static synchronized void uploadPendingData() {

        List<STEvent> events = EventStorage.loadEvents();
        List<STSession> sessions = EventStorage.loadSessions();

        STUpload stUpload = new STUpload();
        stUpload.header = STUploadHeader.getInstance();
        stUpload.body.event = events;
        for(STSession session : sessions) {
            if(session.launch != null)
                stUpload.body.launch.add(session.launch);
            stUpload.body.addPages(session.pages);
        }


        // With no events, launches or pages, nothing is sent.
        if (stUpload.body.isEmpty()) {
            Logger2.log("upload body is empty");
            return;
        }

        String body = JsonUtils.toJson(stUpload);

        Logger2.log("upload url:" + uploadUrl);
        Logger2.log("upload msg:" + body);

        String response = HttpClient2.post(uploadUrl, new HttpClient2.NameValuePair("msg", body));

        Logger2.log("upload result:" + response);

        // Success means the whole response is digits inside braces, such as "{0}" or "{12}". A
        // null, empty or other response keeps the files for the next run.
        if (TextUtils.isEmpty(response) || !response.matches("^\\{\\d+\\}$")){
            Log.e("app_analytics", "upload result: failure");
            return;
        }

        Logger2.log("upload result: success");

        // 上传成功，删除上传的事件与session
        for (STEvent event : events) {
            EventStorage.deleteEvent(event);
        }

        for (STSession session : sessions) {
            EventStorage.deleteSession(session);
        }
    }
}
