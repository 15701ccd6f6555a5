/*
 * Holds withdrawal support details and turns the server's relative countdown into an absolute
 * deadline on the device's elapsed-realtime clock.
 */
package com.mia.miababy.model;

import android.os.SystemClock;

import java.util.ArrayList;

public class OrderExtractCashDetail extends MYData {
    public String support_words;
    public String support_introduce;
    public OrderExtractCashShareInfo withdraw_share_info;
    public String extractcash_text;
    public ArrayList<OrderExtractCashSupportUser> support_users;
    public String type_words;
    public int type;
    public double support_money;
    public String support_money_text;
    public long countdown;
    public String support_notice;
    public double min_withdrawal_price;
    public double withdrawal_price;

    public void setEndTime(){
        if (countdown > 0){
            // Seconds become a millisecond deadline: 60 at elapsedRealtime 5000 gives 65000. Call
            // this once, because a second call scales the already converted value again.
            countdown = countdown * 1000 + SystemClock.elapsedRealtime();
        }
    }
}
