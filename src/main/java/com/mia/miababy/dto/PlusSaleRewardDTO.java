/*
 * Content holds display strings, activity and receive time windows, order price, reward and profit
 * amounts, reward ratio tiers with an expected one, a button state, share info and two flag
 * helpers.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusSaleRewardRatioInfo;
import com.mia.miababy.model.PlusSaleRewardShareInfo;

import java.util.ArrayList;

public class PlusSaleRewardDTO extends BaseDTO {

    public PlusSaleRewardInfo content;

    public class PlusSaleRewardInfo{
        public String color_value;
        public String title;
        public String start_time;
        public String end_time;
        public String receive_start_time;
        public String receive_end_time;
        public float orderPrice;
        public float reward;
        public int reward_limit_price;
        public String explain;
        public ArrayList<PlusSaleRewardRatioInfo> reward_ratio;
        public PlusSaleRewardRatioInfo expect_reach_ratio;
        public int button_sta;
        public String button_text;
        public String pic;
        public float profit;
        public int past_promotion;
        public PlusSaleRewardShareInfo share_info;
        /**
         * True only when button_sta equals 2; every other state, including 0, gives false.
         */
        public boolean isDraw() {
            return button_sta == 2;
        }

        /**
         * True only when past_promotion equals 1.
         */
        public boolean isShowHistory() {
            return past_promotion == 1;
        }
    }
}
