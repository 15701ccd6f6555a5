package com.mia.miababy.dto;

import com.mia.miababy.model.Wishlist;

import java.util.ArrayList;

/**
 * 用户的心愿单列表
 */
public class WishLists extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public WishListWrapper content;

    public static class WishListWrapper {
        public String tips_url;
        public String tips_name;
        public float wishListIncome;
        public String make_money_url;
        public String rebate_rule_url;
        public ArrayList<Wishlist> lists;
    }
}
