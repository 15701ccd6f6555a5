/*
 * One story with author, cover, audio and text content. It also carries its album's id, title,
 * picture, size and intro, plus listen counts.
 */
package com.mia.miababy.model;

public class StoryInfo extends MYData {

    public MYUser user_info;
    public String title;
    public String intro;
    public String create_time;
    public MYImage pic_info;
    public AudioInfo audio_info;
    public String content;
    public String album_id;
    public String album_title;		//所在专辑的标题
    public MYImage album_pic_info; //所在专辑的图片
    public long album_size;
    public String album_intro; 		//所在专辑的内容简介
    public int listen_count;
    public String listen_count_desc;
}
