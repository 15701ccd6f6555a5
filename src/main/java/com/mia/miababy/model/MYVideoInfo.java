/*
 * Holds a video's urls, cover images, review status and pixel size.
 */
package com.mia.miababy.model;

public class MYVideoInfo extends MYData{
	public Integer subject_id;
	public String video_url;
	public String video_mp4_url;
	public String cover_image;
	public String cover_image_webp;
	public String video_type;
	public String video_time;
	public Integer status;//0-创建中，1-审核通过，2-审核未通过
    public Integer is_outer;
    public int height;
    public int width;

    public float getAspectRatio(){
        // Divides width by height as floats, so 1280 by 720 gives about 1.78. A zero height yields
        // infinity or NaN rather than an exception.
        return (float)width / (float)height;
    }
}
