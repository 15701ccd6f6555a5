package com.mia.miababy.module.toppick.detail.data;

/**
 * Detail list item for the plain price row of a special-theme product: sale and market price, commission
 * text and its note, the activity words, and the discount when there is one.
 */
public final class NormalSaleItem extends ToppickItemBase {

    public String price;
    public String markPrice;
    public String postTaxMarkPlus;
    public String promotionText;
    public String chooseText;
    public String commissionText;
    public String commissionUrl;
    public DiscountItem discountItem;
}
