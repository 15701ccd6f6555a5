/*
 * A year string with a list of PlusMonthSaleHistoryInfo entries.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusYearSaleHistoryInfo extends MYData {
    public String year;
    public ArrayList<PlusMonthSaleHistoryInfo> saleLists;
}
