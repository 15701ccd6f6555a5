/*
 * Skin test recommendation response: page name, tracking ids, a title and beauty_product groups,
 * each a key with its products.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SkinRecommendProductInfo extends MYData {

    public String page_name;
    public String ruuid;
    public String recs_id;
    public String exp_id;
    public String title;
    public ArrayList<SkinProductInfo> beauty_product;

    /**
     * Inner class, so every instance needs an enclosing SkinRecommendProductInfo.
     */
    public class SkinProductInfo extends MYData {
        public String key;
        public ArrayList<MYProductInfo> items;
    }
}
