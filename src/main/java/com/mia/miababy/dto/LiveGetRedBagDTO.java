package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

/**
 * 领取直播红包返回tips
 */
public class LiveGetRedBagDTO extends BaseDTO {

    /**
     * JSON "content" maps to tip, so the field name differs from the wire name.
     */
    @SerializedName("content")
    public GetRedBagTip tip;

    public static class GetRedBagTip {
        /**
         * success_msg is stored as format and money as amount.
         */
        @SerializedName("success_msg")
        public String format;
        @SerializedName("money")
        public String amount;
    }
}
