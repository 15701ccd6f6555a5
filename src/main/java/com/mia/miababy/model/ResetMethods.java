/*
 * Account recovery options: an email and a phone number, with the phone read from cell_phone.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class ResetMethods extends MYData {

	private static final long serialVersionUID = 1L;

	public String email;// 电子邮件

    @SerializedName("cell_phone")
    public String mobile;// 手机号码
}
