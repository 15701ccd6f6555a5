/*
 * Calendar promotion entry: promotion id, subscribe count, raw and formatted start time, status
 * and banner image.
 */
package com.mia.miababy.model;

public class CalendarMainPush extends MYData {
    public String promotion_id;
    public String subscribe_count;
    public String start_time;
    public String start_time_format;
    public int status;
    public boolean isShowTitle;//是否显示titile，内部使用
    public MYImage banner;
}
