package com.dallanex.agent.core;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

import com.dallanex.agent.AgentUtil;
import com.dallanex.agent.model.HttpResult;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Context context;
    private String time;
    private Object stackTrace;
    private static String terminalId;
    private String page;

    @SuppressWarnings("unused")
    private CrashHandler() {
    }

    public synchronized static CrashHandler getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new CrashHandler();
            return instance;
        }
    }

    private String stackTraceToString(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        String result = writer.toString();
        Log.i("Test", result);
        Log.i("Test", "length:--------------->" + result.length());
        return result;
    }

    private JSONObject buildErrorJson(Context context) {
        JSONObject errorInfo = new JSONObject();
        try {
            errorInfo.put("appid", AgentUtil.getAppId());
            errorInfo.put("stacktrace", stackTrace);
            errorInfo.put("time", time);
            errorInfo.put("page", page);
            errorInfo.put("terminalid", terminalId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorInfo;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        int maxLength = 2048;
        int maxLog = 2048;
        String stack = stackTraceToString(ex);
        int pos = stack.indexOf("Caused by:");
        String str = "";
        // Shorten the trace but keep the "Caused by:" part
        if (pos != -1) {

            if (pos > maxLength / 2) {
                str = stack.substring(0, maxLength / 2);
                String first = stack.substring(pos, stack.length() - pos
                        + pos);
                str += first;
            } else {

                String first = stack.substring(0, pos);
                first += stack.substring(pos, Math.min(maxLog - first.length() + pos, stack.length()));
                str += first;
            }
        } else {
            if (stack.length() > maxLog) {
                str = stack.substring(0, maxLog);
            } else {
                str = stack;
            }

        }

        // Repeat the first three lines in front of the trace
        String[] stackss = str.split("\n\t");
        String stacks = stackss[0] + "\n\t" + stackss[1] + "\n\t"
                + stackss[2] + "\n\t";
        stackTrace = stacks + str;

        page = AgentUtil.getCurrentPage();
        time = AgentHelper.getCurrentTime();
        terminalId = AgentUtil.getTerminalId();
        JSONObject errorInfo = buildErrorJson(context);
        AgentHelper.log("UmpAgent", "崩溃日志" + errorInfo.toString());

        if (AgentHelper.getUploadMode(context) == 1 && AgentHelper.canUpload(context)) {
            if (!stackTrace.equals("")) {
                HttpResult result = HttpUtil.post("http://m.crashlog.example/ums/log/insert.do/ums/postErrorLog",
                        errorInfo.toString());
                AgentHelper.log("UmpAgent", result.getMessage());
                if (!result.isSuccess()) {
                    AgentUtil.saveToFile("errorInfo", errorInfo, context, false);
                    AgentHelper.log("error", result.getMessage());
                }
            }
        } else {
            AgentHelper.log("", "程序崩溃将错误日志写入文件");

            AgentUtil.saveToFile("errorInfo", errorInfo, context, false);
        }
        AgentHelper.log("", "程序崩溃将缓存数据写入数据库");
        AgentUtil.saveCacheToDatabase(context, false);
        AgentHelper.log("", "程序崩溃将缓存数据写入数据库完毕，关闭数据库");
        AgentUtil.closeDatabase();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
