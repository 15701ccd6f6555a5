/*
 * Works out the install channel code, either by reading an APK entry name or a fallback reader and
 * caching the result, or by returning the cached code until it expires. Expiry is measured from
 * the cached update time using an online-configured number of seconds, 14 days by default, after
 * which the code is cleared.
 */
package com.mia.miababy.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.channel.reader.util.ChannelReader;
import com.mia.analytics.api.Analytics;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.cache.OnlineConfigCache;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ChannelUtils {

	public static String getChannel(Context context) {
		return getChannelChecked(context, false);
	}

	/**
	 * When readIfNotApplied is true and no channel has been marked applied, the code is read fresh
	 * and saved, and this path returns it without any expiry check.
	 */
	public static String getChannelChecked(Context context, boolean readIfNotApplied) {
		if (readIfNotApplied && !GeneralCache.checkChannelApplied()) {
			String channel = readMetaEntry(context, "miachannel");

			if (TextUtils.isEmpty(channel)) {
				channel = ChannelReader.getChannel(context);
			}

			GeneralCache.saveChannelCode(channel);
            return channel;
		}

        String channel = GeneralCache.getChannelCode();

		if (channel == null) return null;
		long updateTime = GeneralCache.getChannelUpdateTime();
		long activationTime = OnlineConfigCache.getOnlineConfig().activationTime;
		// The activation time is in seconds; zero falls back to 14 * 24 * 3600 = 1209600 s.
		if (activationTime == 0L) activationTime = 14 * 24 * 3600L;
		// Converted to milliseconds to compare with currentTimeMillis: 1209600 s adds 1209600000
		// ms to the update time.
		long expiredTime = updateTime + activationTime * 1000L;

		boolean expired = System.currentTimeMillis() > expiredTime;
		if (expired) {
			GeneralCache.clearChannelCode();
			channel = null;
			Analytics.setChannel(null);
		}

		return channel;
	}

	/**
	 * Scans the installed APK as a zip for the first entry whose name begins with META-INF/ plus
	 * the given name and returns the text after that name's first underscore, or null when none
	 * matches.
	 */
	private static String readMetaEntry(Context context, String name) {
		ZipFile zipFile = null;
		String mia_channel = "";
		try {
			final String targetPackage = "META-INF/" + name;
			ApplicationInfo appinfo = context.getApplicationInfo();
			final String sourceDir = appinfo.sourceDir;
			zipFile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				final String entryName = entry.getName();
				// A prefix match, so an entry named META-INF/miachannel_xyz is taken, with xyz as
				// the channel part.
				if (entryName.startsWith(targetPackage)) {
					mia_channel = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (zipFile != null)
					zipFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

        String channel = null;
		// With no match the name stays empty, split gives one element and null is returned; for
		// miachannel_a_b everything after the first underscore, a_b, is kept.
		String[] channelInfo = mia_channel.split("_");
        if (channelInfo != null && channelInfo.length >= 2) {
            channel = mia_channel.substring(channelInfo[0].length() + 1);
        }

		return channel;
	}


}
