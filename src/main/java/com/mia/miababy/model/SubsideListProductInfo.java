/*
 * A group of subsidy products sharing a start time, given both as a number and as formatted text.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SubsideListProductInfo extends MYData {

    public String start_time_format;
    public long start_time;
    public ArrayList<SubsideProductInfo> subsidies_item_list;
}
