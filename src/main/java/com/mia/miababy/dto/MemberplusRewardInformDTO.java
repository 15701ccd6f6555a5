/*
 * Response wrapper whose static Content holds one RewardInform record.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.RewardInform;

public class MemberplusRewardInformDTO extends BaseDTO {
    public Content content;

    public static class Content {
        public RewardInform reward_inform;
    }
}
