/*
 * Initializes the shared LogClient for the manager's context, with parameters and extras from
 * StreamLogWrapper. It then builds the common device JSON, sets it as the client header with the
 * client type and saves it through the manager. Next it requests the log interval, answered
 * through the manager's IntervalListener, and starts the client. The first LogClient call is the
 * only one given the context; every later call uses the no-argument getInstance.
 */
package com.ralviria.recordlib.service.stats;

import android.util.Log;

import com.ralviria.recordlib.service.stats.device.DeviceInfoUtils;
import com.ralviria.recordlib.service.stats.device.StatsJsonBuilder;
import com.ralviria.statlibrary.log.LogClient;

import org.json.JSONObject;

class LogClientInitTask implements Runnable {
    final StreamLogReportManager reportManager;

    LogClientInitTask(StreamLogReportManager streamLogReportManager) {
        this.reportManager = streamLogReportManager;
    }

    @Override
    public void run() {
        //初始化日志收集上报模块
        Log.i("StreamLogReportManger", "init log cleint begin");
        LogClient.getInstance(reportManager.context).init(StreamLogWrapper.getInstance().getLogClientParam(),
                StreamLogWrapper.getInstance().getLogClientExtra());
        JSONObject commonInfo = StatsJsonBuilder.buildCommonInfo(reportManager.context);
        LogClient.getInstance().setHeaderJson(commonInfo, DeviceInfoUtils.getClientType());
        reportManager.saveLogInfo(commonInfo.toString());
        LogClient.getInstance().sendIntervalRequest(reportManager.intervalResultListener);
        LogClient.getInstance().start();
        Log.i("StreamLogReportManger", "init log cleint end");
    }
}
