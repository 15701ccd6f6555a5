package com.mia.miababy.dto;

/**
 * 心愿单列表顶部的banner
 */
public class WishListBannersImage extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public WishListBanners content;

    public static class WishListBanners {
        public String img_url;
        public String img_href;
    }
}
