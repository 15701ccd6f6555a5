/*
 * Holds a product's review summary: feedback rate, review count, review list and title.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYProductDetailRateInfo extends MYData {

    public String feedback_rate;
    public int koubei_counts;
    public ArrayList<MYProductRate> koubei_lists;
    public String title;
}
