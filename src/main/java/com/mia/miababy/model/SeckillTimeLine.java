/*
 * One seckill time slot with start and end times, tab labels and integer flags for future and
 * active.
 */
package com.mia.miababy.model;

public class SeckillTimeLine extends MYData{
    public int is_future;

    public String end_time;
    public String start_time;
    public String tab_desp;
    public String tab_time;

    public int is_active;
    public int promotion_id;
    public String item_param;
}
