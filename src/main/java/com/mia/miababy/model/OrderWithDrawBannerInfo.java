/*
 * Carries a withdrawal price, kept as text, for a banner.
 */
package com.mia.miababy.model;

public class OrderWithDrawBannerInfo extends MYData{
    public String withdraw_price;
}
