/*
 * Content holds a title, sale, self-brand and income amounts as strings, and saleLists of
 * PlusMonthSaleHistoryOrderInfo orders.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusMonthSaleHistoryOrderInfo;

import java.util.ArrayList;

public class PlusMonthSaleHistoryDTO extends BaseDTO {
    public PlusMonthSaleHistoryListInfo content;

    public  class PlusMonthSaleHistoryListInfo {
        public String title;
        public String saleAmount;
        public String selfBrandAmount;
        public String incomeAmount;
        public ArrayList<PlusMonthSaleHistoryOrderInfo> saleLists;
    }
}
