/*
 * BaseDTO subclass whose content holds a promotion_list of PlusPromotionInfo entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusPromotionInfo;

import java.util.List;

public class PromotionRewardListDTO extends BaseDTO {

    public class Content {
        public List<PlusPromotionInfo> promotion_list;
    }

    public Content content;

}
