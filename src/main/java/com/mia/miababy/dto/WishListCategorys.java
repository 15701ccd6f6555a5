package com.mia.miababy.dto;

import com.mia.miababy.model.WishlistCategory;

import java.util.ArrayList;

/**
 * 心愿单分类列表
 */
public class WishListCategorys extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public Categories content;

    public static class Categories {
        public ArrayList<WishlistCategory> category;
    }
}
