/*
 * Content holds total_saving as a string plus PlusTopTips header info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusTopTips;

public class PlusSaveMoneySummaryDTO extends BaseDTO {
    public Content content;

    public class Content {
        public String total_saving;
        public PlusTopTips top_tips_info;
    }
}
