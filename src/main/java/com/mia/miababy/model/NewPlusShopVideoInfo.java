package com.mia.miababy.model;

/**
 * A video with a cover image, a url, and its width and height.
 */
public class NewPlusShopVideoInfo extends MYData {
    public String cover_image;
    public String video_url;
    public int width;
    public int height;
}
