/*
 * Wraps a list of PlusTotalIncomeItemInfo income entries under one field.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusOnWayIncomeListInfo extends MYData{
    public ArrayList<PlusTotalIncomeItemInfo> onwayIncomeLists;
}
