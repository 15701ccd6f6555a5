package com.ralviria.recordlib.service.stats;

import android.text.TextUtils;
import android.util.Log;

import com.ralviria.recordlib.service.stats.device.StatsCollector;
import com.ralviria.recordlib.service.stats.device.StatsJsonBuilder;
import com.ralviria.recordlib.service.streamer.OnStatusListener;

import org.json.JSONObject;

class StreamStatusLogListener implements OnStatusListener {
    final StreamLogReportManager reportManager;

    StreamStatusLogListener(StreamLogReportManager streamLogReportManager) {
        this.reportManager = streamLogReportManager;
    }

    @Override
    public void onStatus(int statusType, int status, int extra, String extraStr) {
        JSONObject jb = null;
        // With reporting disabled, only the start event (0) continues, so collection still starts
        // even though nothing is sent.
        if (!reportManager.logReportEnabled) {
            Log.i("StreamLogReportManger", "the user forbid the log report");
            if (statusType != 0) {
                return;
            }
        }
        // Events arriving before the log client is initialised are dropped entirely, including the
        // start event.
        if (!reportManager.logClientInitialized) {
            Log.i("StreamLogReportManger", "the log client is not been init");
            return;
        }
        Log.w("StreamLogReportManger", "on status changed :" + statusType);
        switch (statusType) {
            // Marks streaming, starts the timer and clears old stats before collecting, so a new
            // session never mixes figures from the last one.
            case 0:
                reportManager.streaming = true;
                reportManager.streamTimer.start();
                StatsCollector.getInstance().reset();
                StatsCollector.getInstance().startCollecting(reportManager.getCollectConfig());
                // The start record is saved in startInfoJson and the manager is told the stream
                // started before the record is sent.
                if (reportManager.logReportEnabled) {
                    reportManager.prepareReport();
                    jb = StatsJsonBuilder.buildStartInfo(reportManager.sessionId,
                            reportManager.streamUrl, reportManager.serverIp,
                            reportManager.context, reportManager.getStreamInfo(),
                            reportManager.getExtraInfo());
                    reportManager.startInfoJson = jb;
                    reportManager.onStreamStarted();
                    reportManager.sendLogJson(jb, false);
                }
                break;
            case 100:
                break;
            case 4001:
                // Empty or null strings are ignored; otherwise the string is both sent and saved
                // locally.
                if (TextUtils.isEmpty(extraStr)) {
                    break;
                }
                reportManager.sendLogString(extraStr, false);
                reportManager.saveLogInfo(extraStr);
                break;
            // Every error code below follows the same steps: reset collected stats, drop the saved
            // start record, then send an error record tagged with that code.
            case -1003:
                StatsCollector.getInstance().reset();
                reportManager.startInfoJson = null;
                jb = StatsJsonBuilder.buildErrorInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, -1003, reportManager.getStreamInfo(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
            case -1004:
                StatsCollector.getInstance().reset();
                reportManager.startInfoJson = null;
                jb = StatsJsonBuilder.buildErrorInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, -1004, reportManager.getStreamInfo(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
            case -2001:
                StatsCollector.getInstance().reset();
                reportManager.startInfoJson = null;
                jb = StatsJsonBuilder.buildErrorInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, -2001, reportManager.getStreamInfo(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
            case -2002:
                StatsCollector.getInstance().reset();
                reportManager.startInfoJson = null;
                jb = StatsJsonBuilder.buildErrorInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, -2002, reportManager.getStreamInfo(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
            case -2003:
                StatsCollector.getInstance().reset();
                reportManager.startInfoJson = null;
                jb = StatsJsonBuilder.buildErrorInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, -2003, reportManager.getStreamInfo(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
            case -1011:
                StatsCollector.getInstance().reset();
                reportManager.startInfoJson = null;
                jb = StatsJsonBuilder.buildErrorInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, -1011, reportManager.getStreamInfo(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
            case -1010:
                StatsCollector.getInstance().reset();
                reportManager.startInfoJson = null;
                jb = StatsJsonBuilder.buildErrorInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, -1010, reportManager.getStreamInfo(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
            case -1009:
                StatsCollector.getInstance().reset();
                reportManager.startInfoJson = null;
                jb = StatsJsonBuilder.buildErrorInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, -1009, reportManager.getStreamInfo(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
            case -1008:
                StatsCollector.getInstance().reset();
                reportManager.startInfoJson = null;
                jb = StatsJsonBuilder.buildErrorInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, -1008, reportManager.getStreamInfo(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
            case -1007:
                StatsCollector.getInstance().reset();
                reportManager.startInfoJson = null;
                jb = StatsJsonBuilder.buildErrorInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, -1007, reportManager.getStreamInfo(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
            case -1006:
                StatsCollector.getInstance().reset();
                reportManager.startInfoJson = null;
                jb = StatsJsonBuilder.buildErrorInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, -1006, reportManager.getStreamInfo(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
            // Only records the event in the collector; nothing is sent here.
            case 3001:
                StatsCollector.getInstance().recordEvent();
                break;
            // 3002 and 3003 send the same state report and differ only by the boolean passed: true
            // for 3002, false for 3003.
            case 3002:
                jb = StatsJsonBuilder.buildStateInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, reportManager.getStreamInfo(), true,
                        reportManager.getCollectConfig(),
                        reportManager.getStreamState(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
            case 3003:
                jb = StatsJsonBuilder.buildStateInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, reportManager.getStreamInfo(), false,
                        reportManager.getCollectConfig(),
                        reportManager.getStreamState(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
        }
    }
}
