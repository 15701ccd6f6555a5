/*
 * Response for a prize list: a destination address, a description with its text and background
 * colors, and the prizes.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ClearHappyReward;
import com.mia.miababy.model.MYAddress;

import java.util.ArrayList;

public class ClearHappyPrizeListDto extends BaseDTO {

    public Content content;

    public class Content {
        public MYAddress dst_address;
        public String prize_desc;
        public String prize_desc_color;
        public String prize_back_color;
        public ArrayList<ClearHappyReward> prizes;
    }
}
