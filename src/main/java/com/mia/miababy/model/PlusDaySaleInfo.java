/*
 * Holds a day's sale text together with a list of total sale entries.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusDaySaleInfo extends MYData {
    public String sale_text;
    public ArrayList<PlusTotalSaleInfo> total_sale_info;
}
