/*
 * A cash red-packet reward with its amount, title and link, plus an end time that is turned into a
 * countdown deadline.
 */
package com.mia.miababy.model;

import android.os.SystemClock;

public class RedbagRewardInfo extends MYData {

	// 现金到账
	public String money;
    public String title;//"现金红包",
    public String url;

	// 秒杀时间
	public long endTime;

	// 转换为倒计时用的时间
	public long countdown;

	public void setRemainingSecond() {
		if (endTime > 0) {
			// endTime is taken as seconds left and turned into a deadline in elapsedRealtime
			// milliseconds, a clock that ignores wall-clock changes. For example, endTime 60 at
			// elapsedRealtime 5,000,000 gives 5,060,000. When endTime is 0 or less, countdown
			// keeps its old value.
			this.countdown = endTime * 1000 + SystemClock.elapsedRealtime();
		}
	}
}
