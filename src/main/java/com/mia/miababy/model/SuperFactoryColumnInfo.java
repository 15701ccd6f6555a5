/*
 * Wraps a single list of category entries.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SuperFactoryColumnInfo extends MYData {

    public ArrayList<SuperFactoryCategoryInfo> category_list;
}
