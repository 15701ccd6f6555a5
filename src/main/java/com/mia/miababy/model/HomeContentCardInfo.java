/*
 * Content card of type 7 on the home feed: image from the img_url key, user, name, text, read and
 * praise counts and a group level of 0, 1 or 2.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 内容卡片实体 爆爆卡片类型(类型7)
 */
public class HomeContentCardInfo extends MYData {

    @SerializedName("img_url")
    public MYImage image;
    public MYUser user_info;
    public String name; //说说名字
    public String text; //说说内容
    public int read_num; //阅读数量
    public int praise; //赞的数量
    public int group_level; // 0,1,2(常量类：TagItemView TagItemView.LEVEL_XX)

}
