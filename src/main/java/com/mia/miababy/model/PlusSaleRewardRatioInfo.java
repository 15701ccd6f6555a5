/*
 * One reward tier: a price range from l_price to h_price, with income and ratio. Helpers format
 * the range and the ratio as text through NumberFormatter.format2.
 */
package com.mia.miababy.model;

import com.mia.miababy.utils.NumberFormatter;

public class PlusSaleRewardRatioInfo extends MYData{
    public float price;
    public float l_price;
    public float h_price;
    public float income;
    public float ratio;
    public int status;//status：1，距销售额最高价

    public boolean isHighest(){
        return status == 1;
    }

    /**
     * When h_price > l_price, returns "low-high" with a second line saying low is included.
     * Otherwise, including equal bounds, returns low followed by 及以上 as an open-ended tier.
     */
    public String getPriceRegion(){
        if (h_price > l_price) {
            return NumberFormatter.format2(l_price)+"-"+NumberFormatter.format2(h_price)+"\n(含"+ NumberFormatter.format2(l_price) +")";
        }else{
            return NumberFormatter.format2(l_price) + "及以上";
        }

    }

    /**
     * Treats ratio as a fraction: 0.05 is formatted as format2(5.0) followed by "%".
     */
    public String getPercentString(){
        return NumberFormatter.format2(ratio*100) + "%";
    }
}
