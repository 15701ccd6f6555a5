// Stand-in for the KSYun player SDK's ReportTask (com.ksyun.media.player.report; not served by Maven Central): the SDK's periodic report upload, which here uploads nothing.
package com.ksyun.media.player.report;

import android.content.Context;
import android.os.Handler;

public class ReportTask implements Runnable {
    public ReportTask(Handler handler, Context context) {
    }

    @Override
    public void run() {
    }
}
