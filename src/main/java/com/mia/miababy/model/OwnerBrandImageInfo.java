/*
 * Holds a guide image together with its link and its coupon id.
 */
package com.mia.miababy.model;

public class OwnerBrandImageInfo extends MYData {

    /**
     * 图片url
     */
    public MYImage img;

    /**
     * 跳转链接
     */
    public String more_url;

    /**
     * 领券id，大于0说明绑定了优惠券
     */
    public String coupon_id;
    
    public String getImageUrl(){
        // Returns "" when img is null, so callers never get null from here.
        return img != null? img.getUrl() : "";
    }


}
