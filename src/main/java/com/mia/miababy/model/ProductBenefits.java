package com.mia.miababy.model;

import com.mia.miababy.module.product.detail.data.ItemBenefitInfo;

import java.util.ArrayList;

/**
 * One benefit of a product: a promotion, a coupon list or a set of SPUs, told apart by type.
 */
public class ProductBenefits extends MYData {
    public String mark_name;
    public MYPromotion promotion_info;
    public ItemBenefitInfo.ProductBenefitType type;
    public String benefit_des;
    public ArrayList<MYSpuInfo> spu_lists;
    public ArrayList<MYCoupon> coupon_lists;

    /**
     * A null type is never a coupon, since == against the enum constant is false.
     */
    public boolean isCoupon(){
        return type == ItemBenefitInfo.ProductBenefitType.coupon;
    }
    /**
     * Throws NullPointerException when promotion_info is null and the type is neither a suite nor
     * a coupon, because it is read after the type checks.
     */
    public boolean isToggleShowDetails() {
        return isSuite() || isCoupon() || promotion_info.isGift() || promotion_info.isLadderFullGift();
    }
    public boolean isSuite(){
        // The null check is redundant with ==, but it makes clear that a null type is not a suite.
        return type != null && type == ItemBenefitInfo.ProductBenefitType.spu;
    }
}
