package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's check-in state: today's date, the days signed this month and the beans earned.
 */
public class MYSigned extends MYData {
    private static final long serialVersionUID = 1L;

    public String time;
    public int total_amount;
    public int exchanged_amount;
    public int next_days;
    @SerializedName("today_amount")
    public int todayAmount;
    @SerializedName("reset_amount")
    public int resetAmount;
    @SerializedName("signed_list")
    public ArrayList<MYSignedDay> signedDays;
    public int is_signed;
    public int is_reset;

    public boolean isSigned() {
        return is_signed == 1;
    }

    /** True when the run of check-ins was broken and can be started again. */
    public boolean isReseted() {
        return is_reset == 1;
    }

    /** Starts the run again on this side only; the next check-in is then a normal one. */
    public void reStartSign() {
        is_reset = 0;
    }
}
