/*
 * One column article: its ids, title, content, cover and inline images, view count, recommend
 * flag, an H5 link and the album it belongs to.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ColumnArticle extends MYData {

    /**
     * 文章id
     */
    public String user_id;
    /**
     * 专辑id
     */
    public String album_id;
    /**
     * 标题
     */
    public String title;
    /*
     * 内容
     */
    public String content;
    /**
     * 封面图
     */
    public MYImage cover_image;

    /**
     * 文中包含的图片（小图列表）
     */
    public ArrayList<MYImage> images;
    /**
     * 浏览次数
     */
    public String view_num;
    /**
     * 文章是否被推荐过（0：未推荐，1：推荐）
     */
    public int is_recommend;
    /**
     * h5链接
     */
    public String h5_url;

    /**
     * The album info for this article; ColumnAlbum stores its own id in a field named user_id.
     */
    public ColumnAlbum album_info;
}
