/*
 * An audio story album: title, intro, time, cover picture, listen counts and story numbers.
 */
package com.mia.miababy.model;

public class StoryAlbum extends MYData {

    public String title;
    public String intro;
    public String create_time;
    public MYImage pic_info;
    public int listen_count;
    public String listen_count_desc;
    public int story_num;

    public int size_count;
}
