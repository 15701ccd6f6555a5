/*
 * Same shape as PlusTotalIncomeDTO: a BaseDTO whose content is a PlusTotalIncomeInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusTotalIncomeInfo;

public class PlusTotalIncomeInfoDTO extends BaseDTO {

    public PlusTotalIncomeInfo content;

}
