/*
 * Holds one food search hit. The type string says whether the hit is the material or the recipe.
 */
package com.mia.miababy.model;

public class FoodSearchItem {
    public String type;
    public FoodMaterial material;
    public FoodRecipe recipe;
}
