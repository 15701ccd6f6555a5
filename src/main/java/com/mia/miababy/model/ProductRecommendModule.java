/*
 * One recommendation block: title, list and experiment ids, source sku, event id and its products.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ProductRecommendModule extends MYData {
    public String title;
    public String recs_id; //列表id
    public String exp_id; //实验id
    public String sku;
    public int event_id;
    public String ruuid;
    public ArrayList<MYProductInfo> items;
}
