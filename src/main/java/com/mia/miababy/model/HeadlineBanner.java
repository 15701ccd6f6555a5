/*
 * Headline banner: source, picture, link, text content and a view count, which
 * HeadlineInfo.toAlbum copies into an album subject.
 */
package com.mia.miababy.model;

public class HeadlineBanner extends MYData {
    public String source;
    public MYImage pic;
    public String url;
    public String content;
    public int view_num;
}
