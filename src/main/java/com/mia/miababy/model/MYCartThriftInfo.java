/*
 * Total saved by adding to the cart, its explanation, and the per-item breakdown.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYCartThriftInfo extends MYData {

    public String total_thrift_price; //合计加入购物车节省
    public String thrift_word; //加入购物车节省说明
    public ArrayList<MYCartThriftItemInfo> thrift_detail; //加入购物车节省详情
}
