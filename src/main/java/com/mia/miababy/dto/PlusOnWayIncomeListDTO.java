/*
 * Content is one PlusOnWayIncomeListInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusOnWayIncomeListInfo;

public class PlusOnWayIncomeListDTO extends BaseDTO {
    public PlusOnWayIncomeListInfo  content;
}
