/*
 * Buyer identity for a WeChat order: order code, name, certificate number, open id.
 */
package com.mia.miababy.model;

public class WechatPayIllegalPersonInfo extends MYData {
    public String orderCode;
    public String buyerName;
    public String buyerCertNo;
    public String wxOpenId;
}
