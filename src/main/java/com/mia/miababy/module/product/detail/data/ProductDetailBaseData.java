package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.module.toppick.detail.data.ToppickItemBase;

/**
 * 商品详情数据基类
 */
public class ProductDetailBaseData extends ToppickItemBase {

    /** 商品是否有视频 */
    public boolean hasVideo;

    /** 是否有秒杀场次 */
    public boolean hasSecondKill;

    /** 是否有拼团 */
    public boolean hasGroupon;

    /** 是否有预售 */
    public boolean hasPresale;

    /** 是否有可领取的优惠券 */
    public boolean hasCoupon;

    /** 是否有搭配套装 */
    public boolean hasSpu;
}
