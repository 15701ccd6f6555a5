/*
 * Single title string for a section of the reminder page.
 */
package com.mia.miababy.model;

// 秒杀我的提醒页面的标题
public class SecondKillMyReminderTitleInfo extends MYData{
    public String title;
}
