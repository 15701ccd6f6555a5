/*
 * Holds one recipe ingredient: its name, amount and id. It does not extend MYData.
 */
package com.mia.miababy.model;

public class FoodRecipeMaterial {
    public String name;
    public String amount;
    public int id;
}
