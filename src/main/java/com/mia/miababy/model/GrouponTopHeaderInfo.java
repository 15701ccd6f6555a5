/*
 * Header data for a group buy page: a number and a list of top cards.
 */
package com.mia.miababy.model;

import java.util.List;

public class GrouponTopHeaderInfo extends MYData {
    public int num;
    public List<GrouponCardInfo> topList;
}
