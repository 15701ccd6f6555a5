/*
 * Daily discount item for the home page: prices, commission, pictures and a promotion text read
 * from the text key.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class HomeDailyDiscountInfo extends MYData {

    public String item_id;
    public MYImage pic;
    public float sale_price;
    public float market_price;
    public String commission;
    public MYImage brand_logo;

    @SerializedName("text")
    public String promotion_text;

    public String getImageUrl(){
        // A missing pic gives an empty string instead of null.
        if (null == pic) return "";
        return pic.getUrl();
    }

}
