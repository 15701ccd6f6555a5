/*
 * Suning benefit data: one coupon summary and a list of activity entries, both of the inner
 * SuningBenefitsInfo type with a total, labels, a description and a coupon list.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYSuningBenefits extends MYData {
    public SuningBenefitsInfo coupon_info;
    public ArrayList<SuningBenefitsInfo> activity_info;

    public class SuningBenefitsInfo extends MYData {
        public int user_coupon_total;
        public String mark_name;
        public String benefit_desc;
        public ArrayList<String> coupon_list;
        public String activityId;
    }
}
