/*
 * Holds the list of food search hits.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class FoodSearchResultInfo extends MYData {
    public ArrayList<FoodSearchItem> result_list;
}
