package com.mia.miababy.module.product.detail.data;

/** The size and amount a buy of the product page is made with. */
public final class ProductBuyParams {
    public String size;
    public int count;
}
