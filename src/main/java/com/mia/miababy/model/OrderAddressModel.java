package com.mia.miababy.model;

/**
 * 编辑/新建 地址信息
 * 
 */
public class OrderAddressModel extends MYData{

	private static final long serialVersionUID = -460055670930153061L;
    public String address;
    public String area;//area, //区
    public String town; //town,//街道
    public String mobile;//mobile,//手机号
    public String name;
    public String prov;//"上海市",province
    public String city; //city //市

}
