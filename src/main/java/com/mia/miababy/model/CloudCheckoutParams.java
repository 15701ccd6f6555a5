/*
 * Request values for checkout: a package detail id, a phone number and a quantity, all kept as
 * strings.
 */
package com.mia.miababy.model;

public class CloudCheckoutParams extends MYData {
    /*package_itemsize1、package_itemsize2、package_itemsize3
    与产品需求不符，产品定义上传2、3。解析上传日志是否是4*/
    public String packDetailId;
    /*电话号码*/
    public String mobile;
    /*数量*/
    public String qty;
}
