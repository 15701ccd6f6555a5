/*
 * Response for the current free-buy event: the event itself under a renamed key, the user's
 * lottery codes and how many friends they have invited.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 当前活动模型
 */
public class MYFreeBuyCurrent extends MYData {
    private static final long serialVersionUID = 1L;

    @SerializedName("current_panic_buy_info")
    public MYFreeBuy freeBuy; // 当前活动信息

    @SerializedName("lottery_code_list")
    public ArrayList<MYFreeBuyLottery> codes;

    public int invited_count; // 已经邀请的好友数

    public MYFreeBuyCurrent() {
    }
}
