/*
 * Response carrying one ActivityListPromotionDiscountInfo object as its content payload.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ActivityListPromotionDiscountInfo;

/**
 * 获取积分兑换代金券、折扣券返回类
 */
public class ActivityListPromotionDiscountDTO extends BaseDTO{
    public ActivityListPromotionDiscountInfo content;
}
