/*
 * BaseDTO subclass exposing a PlusTotalIncomeListInfo as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusTotalIncomeListInfo;

public class PlusTotalIncomeListDTO extends BaseDTO {

    public PlusTotalIncomeListInfo content;

}
