/*
 * Holds new-goods pre-sale info, its sale time, sale text and tip text, and a buy button
 * DiscountItem for one list item.
 */
package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYNewGoodsPreSaleInfo;

public final class PreSaleData extends ToppickItemBase {

    public MYNewGoodsPreSaleInfo newGoodsPreSaleInfo;

    public String saleTime;
    public String saleText;
    public String tipText;

    public DiscountItem buyButton;
}
