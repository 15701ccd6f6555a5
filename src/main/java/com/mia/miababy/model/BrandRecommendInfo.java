/*
 * Recommendations for a brand detail page: several id strings, a title, a sku and a list of
 * MYProductInfo items.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

//品牌详情的商品推荐
public class BrandRecommendInfo extends MYData {
    public String exp_id;
    public String recs_id;
    public String ruuid;
    public String title;
    public String sku;
    public ArrayList<MYProductInfo> itemsArray;
}
