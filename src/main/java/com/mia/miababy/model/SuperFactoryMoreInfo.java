/*
 * Product items returned together with category entries.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SuperFactoryMoreInfo extends MYData {

    public ArrayList<MYProductInfo> item_list;
    public ArrayList<SuperFactoryCategoryInfo> category_list;
}
