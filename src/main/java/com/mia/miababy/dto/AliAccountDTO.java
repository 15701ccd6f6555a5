/*
 * Response whose content extends MYData and carries only the alipay_account string.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

/**
 * 获取使用的支付宝账号返回Dto
 */
public class AliAccountDTO extends BaseDTO {

    public AliAccountContent content;

    public static class AliAccountContent extends MYData {
        //支付宝账号
        public String alipay_account;
    }
}
