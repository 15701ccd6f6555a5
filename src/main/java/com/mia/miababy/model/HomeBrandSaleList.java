/*
 * Home brand sale section: a title and a list of brand sales, each with a banner, outlet id and
 * item cells.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class HomeBrandSaleList extends MYData {
    public String title;
    public ArrayList<HomeBrandSaleInfo> brand_sale_list;

    public class HomeBrandSaleInfo extends MYData {
        public MYBannerInfo banner;
        public String brand_outlet_id;
        public ArrayList<MYHomeSubModuleCell> items;
    }
}
