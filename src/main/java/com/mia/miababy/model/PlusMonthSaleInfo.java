/*
 * Plain data holder pairing a float total sale amount with a list of PlusTotalSaleInfo entries.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusMonthSaleInfo extends MYData{

    public ArrayList<PlusTotalSaleInfo> total_sale_info;
    public float total_sale;

}
