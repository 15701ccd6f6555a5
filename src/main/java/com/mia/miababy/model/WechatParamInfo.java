package com.mia.miababy.model;

/**
 * webView 跳转小程序微信支付 参数
 */
public class WechatParamInfo extends MYData {
    public String attach;
    public String server_id; // 服务器的微信zombid[服务器的微信zombie数据库](返回结果 attach 数据会和服务器zombid数据对比, 只允许对应的服务使用)
    public double total_amount;
    public String trade_no;
    public String req_type; //请求类型 1:tcode换取order   2:order换取入参
    public String mini_id;
    public String mini_path;
}
