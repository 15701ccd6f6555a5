package com.mia.miababy.model;

import java.util.List;

/**
 * Wraps a monthly reward summary with a list of sale rewards and an isBottom flag.
 */
public class MySaleReward extends MYData {
    public MyRewardSummary summary;
    public List<SaleReward> sale_reward_list;
    public boolean isBottom;
}
