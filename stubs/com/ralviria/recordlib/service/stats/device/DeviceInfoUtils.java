// Stand-in for the KSYun streamer SDK's device and stream id helpers (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a stream's action id is an MD5 of its url and start time; no stream url, no id.
package com.ralviria.recordlib.service.stats.device;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceInfoUtils {
    private static volatile String lastToken;

    private DeviceInfoUtils() {
    }

    public static String generateToken(String url) {
        if (url == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((url + System.currentTimeMillis()).getBytes("UTF-8"));
            lastToken = String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            lastToken = null;
        }
        return lastToken;
    }

    /** The id made last, or null. */
    public static String getLastToken() {
        return lastToken;
    }

    public static String getClientType() {
        return "android";
    }
}
