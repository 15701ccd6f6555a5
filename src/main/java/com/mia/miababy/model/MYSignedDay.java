package com.mia.miababy.model;

/**
 * One day of the check-in calendar.
 */
public class MYSignedDay extends MYData {
    private static final long serialVersionUID = 1L;

    /** Day of month of today, shared by every cell of the calendar. */
    public static int today;
    /** Whether today's cell offers to start the run again. */
    public static boolean restart;

    public String time;
    public int is_exchanged;
    public transient int day;
    public transient boolean isSigned;

    public MYSignedDay() {
    }

    public MYSignedDay(int day) {
        this.day = day;
    }

    public boolean isToday() {
        return day == today;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public boolean isExchanged() {
        return is_exchanged == 1;
    }
}
