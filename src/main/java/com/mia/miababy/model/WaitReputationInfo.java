/*
 * Pending-review payload: order products, a top picture with its link, and a web URL.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

/**
 *  待晒单DTO
 */
public class WaitReputationInfo extends MYData {

    private static final long serialVersionUID = 1L;
    public ArrayList<MYOrderProductInfo> item_lists;
    public MYImage top_pic;
    public String top_url; //跳转url

    public String wap_url;//原来的网页url
}
