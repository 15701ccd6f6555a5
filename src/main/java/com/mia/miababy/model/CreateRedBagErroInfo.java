/*
 * Holds the title, original price and text of the tip returned when creating a red bag fails.
 */
package com.mia.miababy.model;

public class CreateRedBagErroInfo extends MYData {
    public String title;
    public float origin_price;
    public String content;
}
