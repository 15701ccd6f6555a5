/*
 * Holds a countdown promotion block and turns its relative remaining time into a deadline on the
 * elapsedRealtime clock, which does not jump when the wall clock changes.
 */
package com.mia.miababy.model;

import android.os.SystemClock;

import java.util.ArrayList;

public class MYHomeTopModuleCell extends MYData {
	public long remaining_second;
    public String promotion_id;
    public String session_title;
    public String tab_time;
    public int tab_status;
    public String start_time;
    public String end_time;
    public String more_title;
    public String second_title;
    public ArrayList<SecondListItemInfo> item_list;
    public ArrayList<SecondKillTimeLineInfo> time_line;


    public long countDownTime;

    /**
     * Call this once after parsing: 60 seconds at elapsedRealtime 1,000,000 becomes 1,060,000. A
     * second call would multiply the stored deadline again.
     */
    public void refreshRemainingSecond() {
    	if (this.remaining_second > 0) {
    		this.remaining_second = this.remaining_second * 1000 + SystemClock.elapsedRealtime();
    	}
    }

    /**
     * Returns the milliseconds left, e.g. 30,000 at 1,030,000 in the example above, so
     * refreshRemainingSecond must run first.
     */
    public long getRemainingSecond() {
    	return this.remaining_second > 0 ? this.remaining_second - SystemClock.elapsedRealtime() : 0;
    }

}
