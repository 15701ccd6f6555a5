/*
 * Headline topic data: title, cover image, fancied and view counts, and text.
 */
package com.mia.miababy.model;

public class HeadlineSpecialSubject extends MYData{
    public String title;
    public MYImage cover_image;
    public int fancied_count;
    public int view_num;
    public String text;
}
