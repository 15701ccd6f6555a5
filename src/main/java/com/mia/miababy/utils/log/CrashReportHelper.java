/*
 * Sets up Bugly crash reporting and keeps the signed-in user's details attached to reports.
 * initCrashReport sets the channel and the upload process on a strategy before Bugly.init.
 * updateUserData either stores the current user's id, username, nickname and phone, or removes
 * those same keys.
 */
package com.mia.miababy.utils.log;

import android.app.Application;
import android.content.Context;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ChannelUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Bugly 崩溃上报的初始化与用户信息配置。
 */

public final class CrashReportHelper {

    /**
     * 配置错误收集账号。
     */
    public static void updateUserData() {
        Application application = AppInitializer.getApplication();
        MYUser user = UserSession.getCurrentUser();
        if (user != null) {
            CrashReport.setUserId(user.getId());
            CrashReport.putUserData(application, "", user.getId());
            CrashReport.putUserData(application, "Username", user.username);
            CrashReport.putUserData(application, "Nickname", user.nickname);
            CrashReport.putUserData(application, "Phone", user.cell_phone);
        } else {
            // With no current user, the same data keys are removed so that later reports carry no
            // earlier user's details. The id set through setUserId is not cleared here.
            CrashReport.removeUserData(application, "");
            CrashReport.removeUserData(application, "Username");
            CrashReport.removeUserData(application, "Nickname");
            CrashReport.removeUserData(application, "Phone");
        }
    }

    public static void initCrashReport() {
        Context appContext = AppInitializer.getApplication();
        String processName = AppUtils.getProcessName();// 获取当前进程名

        Context context = appContext;
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(ChannelUtils.getChannelChecked(context, true));  //设置渠道

        // Only the process whose name equals the package name uploads, or any process when the
        // name cannot be read. Other processes collect reports but do not upload them.
        strategy.setUploadProcess(processName == null || processName.equals(context.getPackageName()));
        String bugly_app_id = "";
        boolean debugMode = false;
        Bugly.init(context, bugly_app_id, debugMode, strategy);

        // Native crash capture is turned off after init. The development-device flag follows
        // debugMode.
        CrashReport.closeNativeReport();
        CrashReport.setIsDevelopmentDevice(context, debugMode);
    }
}
