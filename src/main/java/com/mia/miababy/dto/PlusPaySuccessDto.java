/*
 * Its static nested content type maps four JSON string keys onto m-prefixed fields through Gson
 * annotations.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class PlusPaySuccessDto extends BaseDTO {

    public PlusPaySuccessInfo content;

    public static class PlusPaySuccessInfo {
        @SerializedName("nick_name")
        public String mNickName;
        @SerializedName("button_str")
        public String mButtonStr;
        /**
         * The congrat_str value lands in mBottomStr, whose name does not echo its key.
         */
        @SerializedName("congrat_str")
        public String mBottomStr;
        @SerializedName("expire_time")
        public String mExpireTime;
    }
}
