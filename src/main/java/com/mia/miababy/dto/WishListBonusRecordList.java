package com.mia.miababy.dto;

import com.mia.miababy.model.Wishlist;

import java.util.ArrayList;

/**
 * 心愿单奖励记录列表
 */
public class WishListBonusRecordList extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public BonusRecords content;

    public static class BonusRecords {
        public Wishlist wish_list;
        public ArrayList<WishBonusRecord> records;
    }
}
