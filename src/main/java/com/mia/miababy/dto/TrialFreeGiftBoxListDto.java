/*
 * Response holder whose content wraps the list of trial items that can be claimed as free gifts.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TrialItem;

import java.util.ArrayList;

/***
 * 可领取的免费试用赠品列表
 */
public class TrialFreeGiftBoxListDto extends BaseDTO {

    public Content content;

    public class Content {
        public ArrayList<TrialItem> trial_item_list;
    }
}
