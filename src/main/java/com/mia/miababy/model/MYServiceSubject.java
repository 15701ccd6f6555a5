/*
 * A service promotion card with price, name, recommend text and target URL, plus an image that
 * Gson reads from JSON key image_url into a MYImage.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYServiceSubject extends MYData {
    public String price;
    public String name;
    public String recommend_note;
    public String recommend_title;
    public String target_url;
    @SerializedName("image_url")
    public MYImage image;
}
