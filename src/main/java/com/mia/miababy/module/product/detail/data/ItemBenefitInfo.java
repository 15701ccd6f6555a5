/*
 * Holds one benefit row of a product detail page: display texts, icon and link, selection and
 * enabled flags, and three possible payloads: a promotion, a recommended SPU list or a coupon
 * list. The two helper methods test benefitType, and both return false when it is null.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.model.MYSpuInfo;

import java.util.ArrayList;

/**
 * 商品福利活动信息
 */
public final class ItemBenefitInfo extends ProductDetailBaseData {

    public enum ProductBenefitType {
        promotion, spu, coupon;
    }

    /** 标签文字 */
    public String tag;
    /** 活动标题 */
    public String title;
    /** 活动副标题 */
    public String subtitle;
    /** 活动说明 */
    public String description;
    /** 活动icon地址 */
    public String iconUrl;
    /** 活动链接 */
    public String linkUrl;
    /** 活动的对象类型. 三个值:
     * <br/> 1. promotion: 活动
     * <br/> 2. spu   : 套装
     * <br/> 3. coupon: 优惠券
     */
    public ProductBenefitType benefitType;
    /** 活动选中状态 */
    public boolean isSelected;
    /** 活动可用状态 */
    public boolean isEnabled;
    /** 福利名称 */
    public String remark;
    /** 推荐的spu列表 */
    public ArrayList<MYSpuInfo> spuList;
    /** 活动的商品数量 */
    public int count;
    /** 优惠券list */
    public ArrayList<MYCoupon> couponList;
    /** 活动的对象 */
    public MYPromotion promotion;

    /**
     * True only when the type is spu; null gives false.
     */
    public final boolean isSpuBenefit() {
        return this.benefitType != null && this.benefitType == ProductBenefitType.spu;
    }

    /**
     * A null benefitType compares unequal, so this returns false.
     */
    public final boolean isCouponBenefit() {
        return this.benefitType == ProductBenefitType.coupon;
    }

}
