/*
 * Response giving the total, cash and consume balances as strings, not numbers.
 */
package com.mia.miababy.dto;

/**
 * 余额信息
 */
public class BalanceInfoDto extends BaseDTO {
    public Content content;

    public class Content{
        public String totalBalance;
        public String cashBalance;
        public String consumeBalance;
    }
}
