/*
 * Promotion display data: picture, title, color value, start and end time strings, and reward
 * text.
 */
package com.mia.miababy.model;

public class PlusPromotionInfo extends MYData{
    public String pic;
    public String title;
    public String color_value;
    public String start_time;
    public String end_time;
    public String reward_text;
}
