package com.mia.miababy.model;

/**
 * Current return state; return_sign 1 is exchange and 2 is return.
 */
public class ReturnCurrentStatus extends MYData {
    public int return_sign; // 1 表示换货， 2表示退货
    public String return_status;// 退货状态
    public String return_type;// 退货方式
}
