package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;

public class ReputationBannerDto$TopBannerInfo{
    /**
     * issue_tip_url holds a banner object, not a URL string.
     */
    public MYBannerInfo issue_tip_url;
    public String issue_reward;
    final ReputationBannerDto this$0;

    public ReputationBannerDto$TopBannerInfo(ReputationBannerDto owner) {
        this$0 = owner;
    }
}
