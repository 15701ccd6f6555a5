/*
 * Holds the values that describe one checkout request, such as the chosen address, coupon, invoice
 * need, remark and checkout type; it has no behavior.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.model.MYData;

public final class CheckoutData extends MYData {
    public String addressId;
    public String couponCode;
    public String couponId;
    public CheckOutActivity.CheckoutType checkoutType;
    public String orderCode;
    public String orderTitle;
    public boolean needInvoice;
    public int pageType;
    public String remark;
    public int sourceType;
}
