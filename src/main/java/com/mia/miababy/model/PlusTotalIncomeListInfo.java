/*
 * Holds an income summary and a list of rows, each pairing a sum record with one income detail
 * entry.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusTotalIncomeListInfo extends MYData{
    public PlusTotalIncomeInfo totalIncomeInfo;
    public ArrayList<PlusTotalIncomeListSubInfo> incomeDetailLists;
    /**
     * Non-static inner class, so building one by hand needs an enclosing PlusTotalIncomeListInfo
     * instance.
     */
    public class PlusTotalIncomeListSubInfo extends MYData{
        public PlusTotalIncomeSumInfo sumInfo;
        public PlusTotalIncomeItemInfo incomeDetail;
    }
}
