/*
 * Describes a goods item that can be exchanged for mibean. It carries every item field of
 * MemberContextBlock (prices, picture, link, product marks and exchange text) plus a listing
 * status.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MibeanExchangeGoods extends MYData{

    public String item_id;
    public String title;
    public float sale_price;
    public float exchange_price;

    public String market_price;

    public int mibean;

    public MYImage pic;

    public String target_url;

    public String extend_f;
    public ArrayList<MYProductMark> item_sign;
    public ArrayList<MYProductMark> item_activity_sign;

    //0:未上架，1:已上架  ；此参数只有再返回我的奶滴的礼品兑换的传回，其他地方不需要
    public int status;

    public String mibean_txt; //奶滴文案（如：1张>只需2000奶滴<立即兑换）
}
