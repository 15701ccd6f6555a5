/*
 * Content holds historySale, a list of PlusYearSaleHistoryInfo yearly entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusYearSaleHistoryInfo;

import java.util.ArrayList;

public class PlusSaleHistoryDTO extends BaseDTO {
    public PlusSaleHistoryInfo content;

    public class PlusSaleHistoryInfo {
        public ArrayList<PlusYearSaleHistoryInfo> historySale;
    }
}
