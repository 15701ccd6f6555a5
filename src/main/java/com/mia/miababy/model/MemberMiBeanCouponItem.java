package com.mia.miababy.model;

/** 
 * <pre>
 *     提醒页里面专场商品，包括4个字段
 *     target_url
 *     target_type 1 - 自定义h5
 *                 2 - 商详
 *                 3 - 专场
 *                 4 - 分类
 *                 5 - 搜索
 *                 6 - 品牌
 *                 8 - 拼团
 *                 9 - 秒杀
 *     item_id  商品id，只有在target_type=2商品链接时才会有值
 *     pic      商品图片或者专场banner
 * </pre>
 */
public class MemberMiBeanCouponItem extends MYData {
    /**
     * target_url is opened according to target_type; item_id is set only for type 2.
     */
    public String target_url;
    public int target_type;
    public int item_id;
    public MYImage pic;
}
