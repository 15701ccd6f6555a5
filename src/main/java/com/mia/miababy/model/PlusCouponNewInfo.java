/*
 * Holds a page of coupons with its total, notice, explanation url, and a prompt note and image.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusCouponNewInfo extends MYData {
   public int total;
   public String coupon_explain_url;
   public String notice;
   public ArrayList<MYNewCouponInfo> coupon_lists;
   public String prompt_note;
   public MYBannerInfo prompt_img;
}
