/*
 * Content, a MYData subclass, holds rule, period and ranking strings, a poster URL, a banner, a
 * background, the recruit count, product and rank lists, and two timing values.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.PlusRecruitRankInfo;

import java.util.ArrayList;

public class PlusRecruitDetailDTO extends BaseDTO {
    public PlusRecruitDetailInfo content;

    public class PlusRecruitDetailInfo extends MYData {
        public String act_rule;
        public String act_time; /** 本周期活动时间 */
        public String distance_before; /** 距离上期邀新数量 */
        public String ranking_now; /** 当前排名 */
        /**
         * Unlike the string time fields, startTime and remaining_time are parsed as long numbers.
         */
        public long startTime;
        public String poster_url;// 海报url
        public MYBannerInfo banner;//醒目推广位（大图）
        public String background;
        public String recruit_num;
        public ArrayList<MYProductInfo> goods_list;
        public ArrayList<PlusRecruitRankInfo> rank_list;
        public String update_time;
        public long remaining_time;
    }
}
