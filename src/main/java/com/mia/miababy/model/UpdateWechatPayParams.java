/*
 * Plain parameters for a WeChat payment update: order, buyer name, certificate number, open id.
 */
package com.mia.miababy.model;

public class UpdateWechatPayParams {
    public String orderID;
    public String buyerName;
    public String buyerCertNumber;// 实名验证
    public String wxOpenId;// 微信支付
}
