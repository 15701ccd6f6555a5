/*
 * Forwards player report messages to a shared LogClient, tagged with an app name built from the
 * application id. One lazily created instance holds the context, the app name and a started flag,
 * so init must run before the report methods; until then appName is null. The first init sets up
 * the log client with a two-minute timer and queues a ReportTask on a two-thread pool, while later
 * calls only restart the client. flush queues a FlushTask on the same pool.
 */
package com.ksyun.media.player.report;

import android.content.Context;
import android.os.Handler;

import com.ralviria.statlibrary.log.LogClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ReportLogger {
    private static ReportLogger instance = null;
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    private Context context = null;
    private String appName = null;
    private boolean started = false;

    public static ReportLogger getInstance() {
        synchronized (ReportLogger.class) {
            if (instance == null) {
                instance = new ReportLogger();
            }
            return instance;
        }
    }

    private ReportLogger() {
    }

    public void init(Context context, Handler handler, String appId) {
        // After the first call, the context, handler and id passed here are ignored.
        if (started) {
            LogClient.getInstance().start();
        } else {
            this.context = context;
            appName = buildAppName(appId);
            LogClient.getInstance(this.context)
                    .init("YOUR_ACCESS_KEY",
                            "YOUR_SECRET_KEY");
            // 2 * 60 * 1000 ms is 120000 ms, two minutes.
            LogClient.getInstance().setTIMER_INTERVAL(2 * 60 * 1000L);
            executor.execute(new ReportTask(handler, this.context));
            started = true;
        }
    }

    public void flush(Handler handler) {
        if (executor != null) {
            executor.execute(new FlushTask(handler));
        }
    }

    public void reportText(String message) {
        if (message == null) {
            return;
        }

        try {
            LogClient.getInstance().put(message, appName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportJson(JSONObject json) {
        if (json == null) {
            return;
        }

        try {
            LogClient.getInstance().put(json.toString(), appName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportJsonWithFlag(JSONObject json, boolean flag) {
        if (json == null) {
            return;
        }

        try {
            LogClient.getInstance().put(json.toString(), appName, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String buildAppName(String packageName) {
        // A null id leaves appName null for every later put.
        if (packageName == null) {
            return null;
        }

        StringBuffer nameBuffer = new StringBuffer();
        // The dots are dropped and the parts joined, so "com.example.app" becomes
        // "ksyplayer_android_comexampleapp".
        String[] pieces = packageName.split("\\.");
        nameBuffer.append("ksyplayer_android_");
        for (int i = 0; i < pieces.length; ++i) {
            nameBuffer.append(pieces[i]);
        }
        return nameBuffer.toString();
    }
}
