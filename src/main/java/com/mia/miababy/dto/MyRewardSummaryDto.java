/*
 * Holds three commission amounts as strings (total, current and today) under a content object.
 */
package com.mia.miababy.dto;

public class MyRewardSummaryDto extends BaseDTO {
    public Content content;

    public class Content{
        public String total_comm;
        public String current_comm;
        public String today_comm;
    }
}
