/*
 * Sends a text error log through Umeng analytics. Null or empty text is dropped.
 */
package com.mia.miababy.utils.log;

import android.text.TextUtils;

import com.mia.commons.AppContext;
import com.umeng.analytics.MobclickAgent;

/**
 * 通过友盟上报错误信息。
 * */
public final class ErrorReporter {

    public static void report(String logText) {
        if (!TextUtils.isEmpty(logText)) {
            MobclickAgent.reportError(AppContext.getContext(), logText);
        }
    }

}
