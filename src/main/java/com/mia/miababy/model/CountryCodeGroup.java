/*
 * Holds country dialling codes grouped under an initial letter, plus a built-in default entry for
 * mainland China.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountryCodeGroup extends MYData {
    public String initial;//分组字母
    @SerializedName("country_list")
    public ArrayList<CountryCodeInfo> countyCodeList;

    public static class CountryCodeInfo extends MYData {
        /**
         * The JSON keys contain hyphens, so SerializedName maps them onto plain Java field names.
         */
        @SerializedName("data-text")
        public String county;
        @SerializedName("data-code")
        public String code;
        @SerializedName("data-spell")
        public String spell;

        /** 格式化后的国家代码，以+开头，去掉前两位 **/
        public String getShowCountryCode() {
            // Drops the first two characters of code and adds a plus sign, so "0086" becomes
            // "+86". A null code, or one shorter than two characters, throws.
            return "+" + code.substring(2);
        }
    }

    //默认国家代码：中国大陆
    public static CountryCodeInfo getDefault() {
        // Builds a new object on each call and leaves spell unset.
        CountryCodeInfo cci = new CountryCodeInfo();
        cci.county = "中国大陆";
        cci.code = "0086";
        return cci;
    }
}
