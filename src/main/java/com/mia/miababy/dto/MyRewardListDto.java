/*
 * Extends BaseDTO with a content object whose my_sale_reward field lists MySaleReward entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MySaleReward;

import java.util.List;

public class MyRewardListDto extends BaseDTO{
    public Content content;
    public class Content{
        public List<MySaleReward> my_sale_reward;
    }
}
