/*
 * Holds the texts, the amount and the jump link for a post-payment lottery entry.
 */
package com.mia.miababy.model;

public class PaySuccessLotteryInfo extends MYData {
    public String jump_url;
    public String content;
    public String headline;
    public String title;
    public String amount;
}
