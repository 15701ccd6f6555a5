/*
 * Holds switches delivered by the server. Each helper treats exactly 1 as on, so any other value,
 * including the 0 left by a missing key, means off.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYOnlineConfig extends MYData {
	/**
	 * Defaults to 1, so HTTPS stays on when the key is absent from the JSON, unlike the other
	 * switches.
	 */
	public int useHttps = 1; 
	
	// 支付宝绑定开关，是否展示绑定个人支付宝入口（0：不展示；1：展示）
	@SerializedName("is_show_bind_alipay")
	public int isShowBindAlipay;
	
	// 现金券详情中，广告标识的开关（0：不展示，1：展示）
	public int is_show_business_ad;
    public int is_show_non_business;
    public String address_url;
    public int address_version;

	public long activationTime;
	public long limitFlowTime;

	public int wechat_login_switch;

    // 是否需要审核模式
    public int audit_switch;


    /**
     * 是否需要显示报关协议的提示
     */
    public String protocal_count;

	public DomainInfo domain;
	
	public boolean useHttps() {
		return useHttps == 1;
	}
	
	public boolean showBindAliPay(){
		return isShowBindAlipay == 1;
	}
	
	public boolean showAdTip() {
		return is_show_business_ad == 1;
	}

    public boolean showNonBusiness() {
        return is_show_non_business == 1;
    }

	public boolean isShowWeChatLogin() {
		return wechat_login_switch == 1;
	}
}
