package com.mia.miababy.model;

/**
 * Holds one ad: its picture, its jump link, and separate click and display codes.
 */
public class MyGroupAdvertismentInfo extends MYData{
    public MYImage ad_pic;
    public String jump_url;
    public String ad_code_click;
    public String ad_code_display;
    public String inner_code_click;
    public String inner_code_display;
}
