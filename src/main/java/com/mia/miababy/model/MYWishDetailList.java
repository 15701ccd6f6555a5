package com.mia.miababy.model;

import java.util.List;

/**
 * 心愿单中的一件商品
 */
public class MYWishDetailList extends MYData {
    private static final long serialVersionUID = 1L;

    public String resource_id;
    public String summary;
    public String name;
    public String img_url;
    public String brand_id;
    public List<MYBrand> brand_list;
    public List<MYPromotion> promotion_lists;
    public List<MYProductMark> item_sign_lists;
    public String m_detail_icon;
    /** Set by the page, not the server: the row's position and whether the list is the user's own. */
    public transient int number;
    public transient boolean isMyWishList;
}
