/*
 * Detail of one sales reward: content carries ranking, time, status, title, amounts and bonus,
 * mostly as strings, along with reward progress steps and recommended products as lists.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.RewardProgress;

import java.util.List;

public class SaleRewardDetailDto extends BaseDTO {

    public Content content;

    public class Content {
        public String ranking;
        public String time;
        public int status;
        public String title;
        public String sale_amount;
        public String bonus;
        public String promote_copywriting;
        public String notice_info;
        public String sale_amount_title;//销售金额标题
        public String high_diff;//业绩差距
        public String high_diff_title;//业绩差标题
        public List<RewardProgress> reward_progress;//活动进度
        public List<MYProductInfo> item_info;//达人力荐
        public String bonus_title;//销售奖金标题
        /**
         * Picture and link URLs are held as plain strings with no validation here.
         */
        public String pic_url;
        public String link_url;
    }
}
