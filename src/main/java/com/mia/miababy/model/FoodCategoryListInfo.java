/*
 * Holds the list of food materials in one category.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class FoodCategoryListInfo {
    public ArrayList<FoodMaterial> material_list;
}
