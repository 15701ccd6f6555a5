/*
 * Wraps the products shown in one ranking list.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class RankListInfo extends MYData {
    public ArrayList<MYProductInfo> rank_items;
}
