/*
 * Describes an image from JSON that has several URL fields and optional dimensions. getUrl picks
 * one URL by priority, the size getters keep layout math away from zero, and equals and hashCode
 * agree on pic and url only.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MYImage extends MYData {
    private static final long serialVersionUID = 292511686824098847L;
    public String small;
    public String large;
    public String url;
    public String pic;
    public String local_url;
    @SerializedName("android_img1")
    public String adPic;
    public int width;
    public int height;
    public String content;
    public String redirect_url;

    public MYImage() { }

    public MYImage(String large, String small) {
    	super();
    	this.large = large;
    	this.small = small;
    }

    /**
     * The string is stored in url, not large, so getUrl returns it whenever pic is empty.
     */
    public MYImage(int width, int height, String large){
        super();
        this.width = width;
        this.height = height;
        this.url = large;
    }

    /**
     * Clamped to at least 1 so getAspectRatio never divides by zero; with missing sizes of 0 the
     * ratio is 1.0.
     */
    public int getWidth() {
        return Math.max(1, width);
    }

    public int getHeight() {
        return Math.max(1, height);
    }

    /**
     * Checks pic, then url, then adPic; small, large and local_url are never consulted.
     */
    public String getUrl(){
        if(!TextUtils.isEmpty(this.pic)){
            return this.pic;
        }else if(!TextUtils.isEmpty(this.url)){
            return this.url;
        }else if(!TextUtils.isEmpty(this.adPic)){
            return this.adPic;
        }else {
            return null;
        }
    }

    //返回宽高比，注意，不是图片的像素比，而是宽度和高度的比值
    public float getAspectRatio() {
        return this.getWidth()*1.0f/this.getHeight();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MYImage myImage = (MYImage) o;

        // Two images with the same pic and url are equal even when their sizes or other URLs
        // differ.
        if (pic != null ? !pic.equals(myImage.pic) : myImage.pic != null) return false;
        return url != null ? url.equals(myImage.url) : myImage.url == null;

    }

    @Override
    public int hashCode() {
        int result = pic != null ? pic.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }
}
