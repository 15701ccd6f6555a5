/*
 * Response for a brand set: content has an integer type, a rule URL, share info and the list of
 * SecondKillBrandSetData.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.SecondKillBrandSetData;

import java.util.ArrayList;

/**
 * 秒杀品牌专场
 */
public class SecondKillBrandSetDTO extends BaseDTO {

    public SecondKillBrandSetWarpper content;

    public static class SecondKillBrandSetWarpper {
        public int type;
        /**
         * Gson fills ruleUrl from the JSON key seckill_rule_url.
         */
        @SerializedName("seckill_rule_url")
        public String ruleUrl;
        public MYShareContent share_info;
        public ArrayList<SecondKillBrandSetData> brandSetList;
    }

}
