/*
 * Carries the share data for a withdrawal, with share_platform as an integer code alongside the
 * URL, image and text fields.
 */
package com.mia.miababy.model;

public class OrderExtractCashShareInfo extends MYData {
    public String share_url;
    public String type;
    public String img;
    public String share_desc;
    public String desc;
    public String redbag_desc;
    public int share_platform;
    public String redbag_withdraw_desc;
    public String applets_id;
}
