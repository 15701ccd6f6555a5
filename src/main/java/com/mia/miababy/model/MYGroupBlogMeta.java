/*
 * Metadata for a group post: related subject, user and bought item, image, titles, text body and
 * tag user.
 */
package com.mia.miababy.model;

public class MYGroupBlogMeta extends MYData {

    public MYSubject blog_relate_subject;//话题

    public MYUser blog_relate_user;//领袖

    public MYUserBoughtRecord blog_relate_item; //商品

    public MYImage blog_image;

    public String blog_title;

    public String blog_sub_title;

    public MYGroupBlogText blog_text;//圈子实际文本内容

    public MYUser blog_user;//圈子标签

}
