/*
 * Carries the text, link, image and figures for a member toast, plus whether its close control
 * shows.
 */
package com.mia.miababy.model;

public class MemberToastInfo extends MYData{
    public String title;
    public String sub_title;
    public String url;
    public MYImage show_img;
    public int total_consumption;
    public int current_level;
    public int send_mibean_count;
    public String exceed_percent;
    public int show_close; // 是否展示右下角关闭
}
