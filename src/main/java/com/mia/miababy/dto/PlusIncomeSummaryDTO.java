/*
 * Content carries today's and total income as strings plus PlusTopTips header info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusTopTips;

public class PlusIncomeSummaryDTO extends BaseDTO {
    public Content content;

    public class Content {
        public String today_income;
        public String total_income;
        public PlusTopTips top_tips_info;
    }
}
