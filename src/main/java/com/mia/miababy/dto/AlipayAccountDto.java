/*
 * Response giving the account, the holder's name and the show_words text as three strings.
 */
package com.mia.miababy.dto;

/**
 * 获取支付宝账号Dto
 */
public class AlipayAccountDto extends BaseDTO {

    public Content content;

    public class Content{
        public String user_account;
        public String user_name;
        public String show_words;
    }

}
