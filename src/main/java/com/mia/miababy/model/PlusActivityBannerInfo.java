/*
 * Holds a banner picture with its type code and its reward id.
 */
package com.mia.miababy.model;

public class PlusActivityBannerInfo extends MYData {
    public int type;
    public MYImage pic;
    public String plus_reward_id;
}
