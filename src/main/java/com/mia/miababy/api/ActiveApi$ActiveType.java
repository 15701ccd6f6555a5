package com.mia.miababy.api;

/**
 * 活动奖励类型
 */
public enum ActiveApi$ActiveType {
    /**
     * Reward kinds an activity can grant, from none to manual award.
     */
    noAward, multipleAward, awardSore, awardVoucher, awardMiDou, manualAward
}
