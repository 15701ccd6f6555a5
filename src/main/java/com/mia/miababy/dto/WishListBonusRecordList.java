package com.mia.miababy.dto;

/**
 * 心愿单奖励记录列表
 */
public class WishListBonusRecordList extends BaseDTO {
    private static final long serialVersionUID = 1L;
}
