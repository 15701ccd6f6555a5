/*
 * The real-name block at checkout: the auth text, a warning read from payer_inconsistent_user_tip,
 * the user's identity info and an int flag.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class CheckoutAuthInfo extends MYData {
    /**
     * 实名认证文案
     */
    public String auth_text;

    /**
     * 预警信息
     */
    @SerializedName("payer_inconsistent_user_tip")
    public String authNotice;

    /**
     * user_info
     */
    public CheckoutUserInfo user_info;

    /**
     * 是否有返利信息
     */
    public int deposit_flag;
}
