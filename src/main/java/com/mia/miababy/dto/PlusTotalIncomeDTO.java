/*
 * BaseDTO subclass exposing a PlusTotalIncomeInfo as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusTotalIncomeInfo;

public class PlusTotalIncomeDTO extends BaseDTO {

    public PlusTotalIncomeInfo content;

}
