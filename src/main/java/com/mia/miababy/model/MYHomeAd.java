/*
 * Home screen ad with an image read from show_img, a link, target id, category and close flag,
 * plus helpers that test these values.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYHomeAd extends MYData {

    @SerializedName("show_img")
    public MYImage image;

    public String url;
    public String target_id;
    public int category;
    public int show_close; // 删除按钮是否需要显示? 0-否 1-是

    /**
     * Parses the inherited id; null or non-numeric text gives 0 instead of an exception.
     */
    public int getAdId() {
        try {
            return Integer.parseInt(id);
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isReceiveCoupon() {
        return this.category == 7;
    }

    public boolean isNewer() {
        return this.category == 6;
    }

    public boolean showClose() {
        return this.show_close == 1;
    }

    public boolean isValid() {
        return this.image != null;
    }
}
