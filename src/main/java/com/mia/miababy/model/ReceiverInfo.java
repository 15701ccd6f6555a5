/*
 * A saved recipient. isEmpty is true only when all four fields are null or empty, because
 * TextUtils.isEmpty treats both the same.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

/**我的收件人档案的信息实体
 */
public class ReceiverInfo extends MYData {

	public String tel;// 固定电话
	public String mobile;// 手机
	public String consignee;// 收件人姓名
	public String address;// 详细地址+街道

    public boolean isEmpty() {
        return TextUtils.isEmpty(consignee) && TextUtils.isEmpty(tel) && TextUtils.isEmpty(mobile) && TextUtils.isEmpty(address);
    }

}
