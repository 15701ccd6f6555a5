/*
 * Parses, formats and compares date-time strings and millisecond durations. Text is mostly read as
 * "yyyy-MM-dd HH:mm:ss", with "yyyy-MM-dd HH:mm" as a fallback, in the device time zone. Most
 * failures return 0, an empty string, null or the current time instead of throwing. The day checks
 * convert values to android.text.format.Time and compare calendar fields.
 */
package com.mia.miababy.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import com.mia.miababy.R;
import com.mia.miababy.model.MYRemainTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

	/** Returns 0 when the text matches neither "yyyy-MM-dd HH:mm:ss" nor "yyyy-MM-dd HH:mm". */
	public static long parseDateTime(final String source) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(source).getTime();
        } catch (Exception e) {
        	if(parseDateTimeMinute(source) > 0){
        		return parseDateTimeMinute(source);
        	}
            return 0;
        }
    }

	private static long parseDateTimeMinute(final String source) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(source).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

	/**
	 * Unparseable text becomes 0 ms, so the Time is set to the epoch.
	 */
	public static Time toTime(final String time) {
		Time t = new Time();
		t.set(TimeUtils.parseDateTime(time));
		return t;
	}

	/**
	 * Folds whole days into hours: 90,061,001 ms is 1 day 1 h 1 min 1 s 1 ms, which is returned as
	 * 25 h 1 min 1 s 1 ms.
	 */
	public static MYRemainTime toRemainHours(long millis) {
		MYRemainTime remainTime = TimeUtils.toRemainTime(millis);
		remainTime.hour += remainTime.day * 24;
		remainTime.day = 0;
		return remainTime;
	}

	public static MYRemainTime toRemainTime(long millis) {
		// Splits the value by repeated division and remainder, largest unit first; negative input
		// gives negative fields because Java division truncates toward zero.
		int day = (int) (millis / (1000 * 60 * 60 * 24));
		millis %= (1000 * 60 * 60 * 24);

		int hour = (int) (millis / (1000 * 60 * 60));
		millis %= (1000 * 60 * 60);

		int minute = (int) (millis / (1000 * 60));
		millis %= (1000 * 60);

		int second = (int) (millis / (1000));
		millis %= (1000);
		return new MYRemainTime(day, hour, minute, second, (int) millis);
	}

	public static String formatTimeAgo(final String sDatetime, final Context context) {
		long creatDate = TimeUtils.parseDateTime(sDatetime);
		// An unparseable date counts as 0, so the interval spans almost the whole epoch and the
		// years text is shown.
		creatDate = creatDate > 0 ? creatDate : 0;
		long millisInterval = System.currentTimeMillis() - creatDate;

		Log.v("millisInterval", "" + System.currentTimeMillis());
		Log.v("millisInterval", String.valueOf(creatDate));
		Log.v("millisInterval", String.valueOf(millisInterval));

        // 365 days
        if (millisInterval >= 31536000000L) {
            return context.getString(R.string.time_format_before_year, (int) (millisInterval / 31536000000L));
        }
        
        // one day
        if (millisInterval >= 86400000L) {
            return context.getString(R.string.time_format_before_day, (int) (millisInterval / 86400000L));
        }

        // one hour
        if (millisInterval >= 3600000L) {
            return context.getString(R.string.time_format_hour, (int) (millisInterval / 3600000L));
        }
        
        // five minutes
        if (millisInterval >= 300000L) {
            // This counts whole minutes, so it shows 5 to 59. Intervals under five minutes, and
            // future times that give a negative interval, fall through to just now. For example,
            // 9,000,000 ms takes the hour branch and shows 2.
            return context.getString(R.string.time_format_minute, (int) (millisInterval / 60000L));
        }

        return context.getString(R.string.time_format_just_now);
    }

	/**
	 * Compares calendar fields only, so any two instants on the same local date match whatever
	 * their time of day.
	 */
	private static boolean isSameDay(Time t, Time today){
	    return t.year == today.year && t.month == today.month && t.monthDay == today.monthDay;
	}

	public static boolean isToday(Time t){
		Time today = new Time();
		today.setToNow();
		return TimeUtils.isSameDay(today, t);
	}

	public static boolean isTomorrow(Time t) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add rolls over month and year ends, so tomorrow is right even on the last day
		// of a month.
		calendar.add(Calendar.DATE, 1);

		Time time = new Time();
		time.set(calendar.getTimeInMillis());
		return TimeUtils.isSameDay(time, t);
	}

	public static boolean isAfterTomorrow(Time t) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 2);

		Time time = new Time();
		time.set(calendar.getTimeInMillis());
		return TimeUtils.isSameDay(time, t);
	}

	public static String formatDateMinute(Date date){
		try{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
			return format.format(date);
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

    /**
     * timestamp is in seconds and is scaled to milliseconds; null or non-numeric input gives an
     * empty string.
     */
    public static String formatUnixTimestamp(String timestamp) {
        if (timestamp == null) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return formatter.format(new Date(Long.valueOf(timestamp) * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Hours appear only when non-zero and are never wrapped: 3,725,000 ms gives "01:02:05", and
     * 65,000 ms gives "01:05".
     */
    public static String formatDuration(long duration) {
        int seconds = (int) (duration / 1000) % 60 ;
        int minutes = (int) ((duration / (1000 * 60)) % 60);
        int hours   = (int) ((duration / (1000 * 60 * 60 )));

        StringBuilder durationString = new StringBuilder();

        if (hours > 0) {
            durationString.append(String.format(Locale.US, "%02d:", hours));
        }
        return durationString.append(String.format(Locale.US,"%02d:%02d", minutes, seconds)).toString();

    }


    public static String currentDateTime() {
        Date date= new Date();
        // Uses the default locale, unlike the Locale.CHINA formatters above.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Reads source as "yyyy-MM-dd HH:mm:ss" and writes it in the given pattern; a bad pattern or
     * an unparseable source returns source unchanged.
     */
    public static String reformatDate(String format, String source) {
        try {
            SimpleDateFormat targetFormat = new SimpleDateFormat(format);
            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date sourceDate = sourceFormat.parse(source);
            return targetFormat.format(sourceDate);
        } catch (Exception e) {
            return source;
        }

    }

    /**
     * parse time string yyyy-MM-dd to Date format
     */
    public static Date parseDate(String source) {
        // Empty or unparseable input falls back to the current moment, so callers never get null.
        if (TextUtils.isEmpty(source)) {
            return new Date(System.currentTimeMillis());
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(source);
        } catch (ParseException e) {
            return new Date(System.currentTimeMillis());
        }
    }

	public static long parseTimestamp(String source) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(source).getTime();
		} catch (Exception e) {
			if (parseDateTimeMinute(source) > 0) {
				return parseDateTimeMinute(source);
			}
			return 0;
		}
	}

	/**
	 * time must be a decimal count of milliseconds, not seconds as in formatUnixTimestamp;
	 * Long.parseLong throws on any other text.
	 */
	public static String formatTimestamp(String time) {
        if (TextUtils.isEmpty(time)) return "";
        long stampTime = Long.parseLong(time);
        Date date = new Date(stampTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
