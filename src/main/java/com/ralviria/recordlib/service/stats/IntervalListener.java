/*
 * Applies the result of the log interval request to the report manager's interval reporter, if one
 * exists yet. On failure the interval is forced to 9999. On success code -1000 the given interval
 * is applied and a second request is sent with the extra flag true, answered through the manager's
 * same listener.
 */
package com.ralviria.recordlib.service.stats;

import android.util.Log;

import com.ralviria.statlibrary.interval.IntervalResultListener;
import com.ralviria.statlibrary.log.LogClient;

class IntervalListener implements IntervalResultListener {
    final StreamLogReportManager reportManager;

    IntervalListener(StreamLogReportManager streamLogReportManager) {
        this.reportManager = streamLogReportManager;
    }

    @Override
    public void onGetIntervalFailure(int retCode, String responseMsg) {
        Log.w("StreamLogReportManger", "get interval failed retCode:" + retCode);
        // The reporter may not exist yet, so the interval is dropped rather than stored when it is
        // null.
        if (reportManager.intervalReporter != null) {
            reportManager.intervalReporter.setLogInterval(9999);
        }
    }

    @Override
    public void onGetIntervalSuccess(int retCode, int interval) {
        if (retCode == 0) {
            Log.d("StreamLogReportManger", "get interval from server: " + interval);
        } else if (retCode == -1000) {
            Log.d("StreamLogReportManger", "get interval from local sharepreference : " + interval);
            // Only the -1000 path sends another request; code 0 and any other code just apply the
            // interval.
            LogClient.getInstance().sendIntervalRequest(reportManager.intervalResultListener, true);
        }
        if (reportManager.intervalReporter != null) {
            reportManager.intervalReporter.setLogInterval(interval);
        }

    }
}
