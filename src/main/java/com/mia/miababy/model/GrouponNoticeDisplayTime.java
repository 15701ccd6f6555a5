/*
 * Pairs a date string with a count, keeping track of when a notice was shown.
 */
package com.mia.miababy.model;

public class GrouponNoticeDisplayTime {

    public String date;
    public int time;

    public GrouponNoticeDisplayTime(String date, int time) {
        this.date = date;
        this.time = time;
    }
}
