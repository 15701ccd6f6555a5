/*
 * One lottery code the user holds, with its join time and the name of the way it was obtained,
 * mapped from renamed keys.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的领取信息
 */
public class MYFreeBuyLottery extends MYData {
    private static final long serialVersionUID = 1L;

    @SerializedName("lottery_code")
    public String code;

    @SerializedName("join_time")
    public String time;

    @SerializedName("join_type_name")
    public String from;

    public MYFreeBuyLottery() {
    }
}
