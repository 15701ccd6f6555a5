// Stand-in for Umeng analytics' settings (not served by Maven Central).
package com.umeng.analytics;

public class AnalyticsConfig {
    private static String channel;

    public static void setChannel(String channel) {
        AnalyticsConfig.channel = channel;
    }
}
