package com.mia.miababy.dto;

import com.mia.miababy.model.Wishlist;

/**
 * 创建心愿单的结果
 */
public class WishListCreateResult extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public CreateResult result;

    public static class CreateResult {
        public Wishlist wish_list;
    }
}
