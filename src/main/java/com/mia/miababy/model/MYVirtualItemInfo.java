/*
 * Describes a service product parsed from JSON: its naming, price, pictures, branch locations,
 * booking window and booking restrictions.
 */
package com.mia.miababy.model;

import java.util.List;

public class MYVirtualItemInfo extends MYData {
    private static final long serialVersionUID = 1L;

    // 服务商品名
    public String name;
    // 不带地区城市后缀的名字，在产品详情和购物车中使用
    public String name_added;
    // 服务商品状态
    public String status;
    // 品牌id
    public int brand_id;
    // 品牌名字
    public String brand_name;
    // 价格
    public float sale_price;
    // 优惠金额，0为没有优惠
    public float reduce_price;
    // 价格显示的方式，与price相互不同时存在
    public String sale_price_desc;
    // 图片
    public List<MYImage> pic;
    // 服务跨的地区-市
    public String city_name;
    // 分店数量
    public int branch_number;
    // 分店地址
    public String branch_address;
    // 是否需要预约
    public int is_need_appointment;
    // 开放预约开始时间
    public String begin_booking_time;
    // 结束预约时间
    public String close_booking_time;
    //不可预约的日期号，多天用英文逗号隔开（如：1，14）
    public String disabled_time;
    //不可预约的周几，多天用英文逗号隔开（如：1，7）
    public String disabled_week;
    //是否达到通用劵满足金额  0不满足  1满足
    public int is_universal;
    public int is_more_than;
    /**
     * Detail pictures, kept separate from the main pic list.
     */
    public List<MYImage> detail_info;
    /**
     * Each related item is a full MYVirtualItemInfo and may hold its own relation_items, so the
     * structure can nest.
     */
    public List<MYVirtualItemInfo> relation_items;//相关商品
}
