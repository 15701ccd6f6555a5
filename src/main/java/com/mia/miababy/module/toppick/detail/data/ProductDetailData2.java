/*
 * Holds one product's id, names, brand and factory names, formatted price text, picture URL, share
 * text, marks, a countdown end value and a count for one list item.
 */
package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYProductMark;

import java.util.ArrayList;

public final class ProductDetailData2 extends ToppickItemBase {

    public String id;
    public String itemFullName;
    public String name;
    public String nameAdded;
    public String brandName;
    public String factoryName;
    public String priceText;
    public String picUrl;
    public String shareDesc;
    public long countdownEnd;
    public ArrayList<MYProductMark> marks;
    public int count;
}
