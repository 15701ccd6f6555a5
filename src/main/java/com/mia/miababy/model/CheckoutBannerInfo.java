/*
 * Holds one image link for the banner at the top of checkout.
 */
package com.mia.miababy.model;

public class CheckoutBannerInfo extends MYData {
    /**
     * 顶部活动banner链接
     */
    public String promote_image;
}
