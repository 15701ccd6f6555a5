/*
 * Content holds two lists of PlusSaleRewardItemInfo: sale_reward_list and
 * sale_reward_today_recommend.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusSaleRewardItemInfo;

import java.util.List;

public class PlusSaleRewardListDto extends BaseDTO {

    public Content content;

    public class Content {
        public List<PlusSaleRewardItemInfo> sale_reward_list;
        public List<PlusSaleRewardItemInfo> sale_reward_today_recommend;
    }
}
