/*
 * One shop product entry. type tells a single SKU from a pack; for packs, pack_type and mark_sign
 * classify further, and the pack and categroy_pack fields describe it. All prices are strings, and
 * position is an int.
 */
package com.mia.miababy.model;

public class PlusShopItemInfo extends MYData {
    public MYImage picture;
    public String name;
    public String level_icon;
    public String market_price;
    public String sale_price;
    public String discount_price;
    public String direct_url;
    public String growth_value;
    public int position;
    //type：1-sku类型 2-搭配包类型
    public int type;
    //pack_type, 组合包类型，1-普通搭配包 2-特卖搭配包
    public int pack_type;
    public String pack_desc;

    public String categroy_pack_name;
    public String categroy_pack_desc;
    public String colour_nums;
    public String head_words;
    //特卖包标记，内容为“特卖”
    public String mark_sign;
}
