/*
 * Holds one line of title text.
 */
package com.mia.miababy.model;

public class ColumnAlbumTextTitle extends MYData {

    /**
     * "1、开春营养比传宝文章列表中的第一篇文章早100人领时间短4分钟"
     */
    public String title;
}
