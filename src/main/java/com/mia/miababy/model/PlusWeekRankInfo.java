/*
 * Holds sale and invite rankings of the same type, a rank image, a luck image and a luck URL.
 */
package com.mia.miababy.model;

public class PlusWeekRankInfo extends MYData{
    public PlusWeekRankItemInfo sale_rank;
    public PlusWeekRankItemInfo invite_rank;
    public MYImage rank_img;
    public MYImage luck_img;
    public String luck_url;

}
