/*
 * Response whose content is a single BalanceDetailList object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BalanceDetailList;

/**
 * 账户消费明细
 */
public class BalanceDetailListDTO extends BaseDTO{

    public BalanceDetailList content;
}
