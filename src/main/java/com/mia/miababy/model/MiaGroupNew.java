package com.mia.miababy.model;

/**
 * Group unread notice: count, text, image and link.
 */
public class MiaGroupNew extends MYData {
    public int count; //未读消息数
    public String text; //消息内容
    public String img;  //消息图片
    public String url;  //url跳转
}
