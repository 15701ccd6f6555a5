/*
 * Holds one food stage: its id, name and icon.
 */
package com.mia.miababy.model;

public class FoodStageInfo extends MYData {
    public String stage_id;
    public String name;
    public String ico_url;
}
