/*
 * Growth standard values for a born-days text, kept as display strings for height, weight, head
 * circumference and BMI, plus a guide banner.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TextBannerInfo;

/**
 * 成长标准值列表
 */
public class GrowthStandardDto extends BaseDTO {

    public Content content;

    public class Content {
        public String born_days_text;
        public String standard_height;
        public String standard_weight;
        public String standard_head_circumference;
        public String standard_bmi;
        public TextBannerInfo guide_url;
    }
}
