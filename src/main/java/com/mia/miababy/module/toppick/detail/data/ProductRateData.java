/*
 * Holds a product rate object with its title, description, link, rank and type. It also carries
 * two flags, hasDiscount and showRate, for one list item.
 */
package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYProductRate;

public final class ProductRateData extends ToppickItemBase {

    public MYProductRate productRate;
    public String title;
    public String desc;
    public String link;
    public int rank;
    public boolean hasDiscount;
    public int type;
    public boolean showRate;
}
