/*
 * Holds a food material: icon, name, amount, aliases, how it matches each stage, its category id
 * and a picture.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class FoodMaterial extends MYData {
    public String ico_url;
    public String name;
    public String amount;
    public ArrayList<String> alias;
    public String alias_text;
    /**
     * Each entry says how the material suits one stage.
     */
    public ArrayList<FoodStageMatchInfo> stages_match;
    public String category_id;
    public MYImage pic_info;
}
