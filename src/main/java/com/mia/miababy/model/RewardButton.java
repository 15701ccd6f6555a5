/*
 * Reward button text and link, with message read as an appointment flag.
 */
package com.mia.miababy.model;

public class RewardButton extends MYData{

    public String reward_words;
    public String link_url;
    public int message;

    public boolean hasMakeAppointment() {
        return message == 1;
    }
}
