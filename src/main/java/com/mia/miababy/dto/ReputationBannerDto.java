/*
 * Response whose content holds a MYBannerInfo and a reward string; the inner class also keeps the
 * outer object passed to its constructor.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;

public class ReputationBannerDto extends BaseDTO {

    public TopBannerInfo content;

    public static class TopBannerInfo{
        public MYBannerInfo issue_tip_url;
        public String issue_reward;
        final ReputationBannerDto this$0;

        public TopBannerInfo(ReputationBannerDto owner) {
            this$0 = owner;
        }
    }
}
