// Stand-in for the KSYun player SDK's FlushTask (com.ksyun.media.player.report; not served by Maven Central): flushes the report log, which here holds nothing.
package com.ksyun.media.player.report;

import android.os.Handler;

public class FlushTask implements Runnable {
    public FlushTask(Handler handler) {
    }

    @Override
    public void run() {
    }
}
