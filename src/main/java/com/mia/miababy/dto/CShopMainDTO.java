/*
 * Response for a shop's main page: shop info, recommended items and counters for orders, items and
 * collections.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYShopInfo;
import com.mia.miababy.model.MYShopItemInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class CShopMainDTO extends BaseDTO {

    public ShopMainSimple content;

    public static class ShopMainSimple implements Serializable {
        public MYShopInfo shop_info;
        public ArrayList<MYShopItemInfo> recommend_item;
        public int  order_num;
        public int  item_nums;
        public int  collected_num;
    }

}
