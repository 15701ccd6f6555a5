/*
 * Holds total, self and share sale amounts as floats, together with a list of PlusOnwaySaleInfo
 * entries.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusOnWayListSaleInfo extends MYData {
    public float total_sale;
    public float self_sale;
    public float share_sale;
    public ArrayList<PlusOnwaySaleInfo> onway_sale_list;
}
