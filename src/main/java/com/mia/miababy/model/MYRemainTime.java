package com.mia.miababy.model;

/**
 * Time left, split into days, hours, minutes, seconds and milliseconds.
 */
public class MYRemainTime {
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int msec;

    public MYRemainTime(int day, int hour, int minute, int second, int msec) {
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.msec = msec;
    }
}
