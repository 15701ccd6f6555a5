/*
 * A total count and a list of MYProductInfo items.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ActiveListInfo extends MYData {
    public int total;
    public ArrayList<MYProductInfo> items;
}
