/*
 * Holds a single tip string for the bottom of checkout.
 */
package com.mia.miababy.model;

public class CheckoutBottomTipsInfo extends MYData {
    /**
     * 底部提示
     */
    public String mia_tips;
}
