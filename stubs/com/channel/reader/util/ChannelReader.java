// Stand-in for the com.channel.reader channel reader (no registry serves it): reads the "channel" entry of the app's meta-data, else null.
package com.channel.reader.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelReader {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("channel");
                return channel == null ? null : String.valueOf(channel);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
