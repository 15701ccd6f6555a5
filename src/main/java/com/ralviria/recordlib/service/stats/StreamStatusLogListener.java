/*
 * Turns stream status events into log reports and stats collection for the report manager. When
 * the user has disabled reporting, only KSYVIDEO_OPEN_STREAM_SUCC gets through, so streaming
 * state, the timer and collection still start while no start record is sent. Nothing happens
 * before the log client is initialized. Open success starts a session, each listed failure sends
 * an error record, and bandwidth changes send a state record. Send-slow events are only counted,
 * upload events forward their string, and any other type is ignored.
 */
package com.ralviria.recordlib.service.stats;

import android.text.TextUtils;
import android.util.Log;

import com.ralviria.recordlib.service.stats.device.StatsCollector;
import com.ralviria.recordlib.service.stats.device.StatsJsonBuilder;
import com.ralviria.recordlib.service.streamer.OnStatusListener;
import com.ralviria.recordlib.service.streamer.RecorderConstants;

import org.json.JSONObject;

class StreamStatusLogListener implements OnStatusListener {
    final StreamLogReportManager reportManager;

    StreamStatusLogListener(StreamLogReportManager streamLogReportManager) {
        this.reportManager = streamLogReportManager;
    }

    @Override
    public void onStatus(int statusType, int status, int extra, String extraStr) {
        JSONObject jb = null;
        if (!reportManager.logReportEnabled) {
            Log.i("StreamLogReportManger", "the user forbid the log report");
            // Open success passes even with reporting disabled, because it also drives the timer
            // and the stats collector.
            if (statusType != RecorderConstants.KSYVIDEO_OPEN_STREAM_SUCC) {
                return;
            }
        }
        // This returns even for open success, so before initialization the streaming flag and
        // timer are never set.
        if (!reportManager.logClientInitialized) {
            Log.i("StreamLogReportManger", "the log client is not been init");
            return;
        }
        Log.w("StreamLogReportManger", "on status changed :" + statusType);
        switch (statusType) {
            case RecorderConstants.KSYVIDEO_OPEN_STREAM_SUCC:
                reportManager.streaming = true;
                reportManager.streamTimer.start();
                // The collector is reset before collecting starts, so counts from an earlier
                // session do not carry into this one.
                StatsCollector.getInstance().reset();
                StatsCollector.getInstance().startCollecting(reportManager.getCollectConfig());
                if (reportManager.logReportEnabled) {
                    reportManager.prepareReport();
                    jb = StatsJsonBuilder.buildStartInfo(reportManager.sessionId,
                            reportManager.streamUrl, reportManager.serverIp,
                            reportManager.context, reportManager.getStreamInfo(),
                            reportManager.getExtraInfo());
                    // The start record is kept on the manager until a failure event clears it.
                    reportManager.startInfoJson = jb;
                    reportManager.onStreamStarted();
                    reportManager.sendLogJson(jb, false);
                }
                break;
            // Bitrate adjustments produce no record.
            case RecorderConstants.KSYVIDEO_ADJUST_BITRATE:
                break;
            case RecorderConstants.KSYVIDEO_WLD_UPLOAD:
                // A null or empty string is skipped; otherwise the same string is both sent and
                // saved.
                if (TextUtils.isEmpty(extraStr)) {
                    break;
                }
                reportManager.sendLogString(extraStr, false);
                reportManager.saveLogInfo(extraStr);
                break;
            case RecorderConstants.KSYVIDEO_ENCODED_FRAMES_FAILED:
            case RecorderConstants.KSYVIDEO_CODEC_OPEN_FAILED:
            case RecorderConstants.KSYVIDEO_OPEN_CAMERA_FAIL:
            case RecorderConstants.KSYVIDEO_CAMERA_PARAMS_ERROR:
            case RecorderConstants.KSYVIDEO_AUDIO_START_FAILED:
            case RecorderConstants.KSYVIDEO_AUDIO_COVERT_FAILED:
            case RecorderConstants.KSYVIDEO_RTMP_PUBLISH_FAILED:
            case RecorderConstants.KSYVIDEO_DNS_PARSE_FAILED:
            case RecorderConstants.KSYVIDEO_AUDIO_INIT_FAILED:
            case RecorderConstants.KSYVIDEO_CONNECT_BREAK:
            case RecorderConstants.KSYVIDEO_CONNECT_FAILED:
                // Each failure resets the collector and clears the stored start record before
                // sending the error record, which carries the failing statusType.
                StatsCollector.getInstance().reset();
                reportManager.startInfoJson = null;
                jb = StatsJsonBuilder.buildErrorInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, statusType, reportManager.getStreamInfo(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
            case RecorderConstants.KSYVIDEO_FRAME_DATA_SEND_SLOW:
                // Slow sends are only counted in the collector; no record is sent here.
                StatsCollector.getInstance().recordEvent();
                break;
            case RecorderConstants.KSYVIDEO_EST_BW_RAISE:
            case RecorderConstants.KSYVIDEO_EST_BW_DROP:
                jb = StatsJsonBuilder.buildStateInfo(reportManager.sessionId,
                        reportManager.streamUrl, reportManager.serverIp,
                        reportManager.context, reportManager.getStreamInfo(),
                        statusType == RecorderConstants.KSYVIDEO_EST_BW_RAISE,
                        reportManager.getCollectConfig(),
                        reportManager.getStreamState(),
                        reportManager.getExtraInfo());
                reportManager.sendLogJson(jb, false);
                break;
        }
    }
}
