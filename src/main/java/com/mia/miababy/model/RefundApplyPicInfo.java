/*
 * One return proof picture, held as a single string.
 */
package com.mia.miababy.model;

/**
 * 退货图片凭证类
 */
public class RefundApplyPicInfo extends MYData{
    
    private static final long serialVersionUID = 1L;
    public String certificate_pic;

}
