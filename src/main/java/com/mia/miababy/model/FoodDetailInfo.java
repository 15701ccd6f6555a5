/*
 * Holds one food material together with the recipes related to it.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class FoodDetailInfo extends MYData {
    public FoodMaterial material_info;
    public ArrayList<FoodRecipe> related_recipes;
}
