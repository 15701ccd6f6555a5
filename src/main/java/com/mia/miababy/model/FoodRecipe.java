/*
 * Holds a recipe: its author, main and extra materials, picture, suitable stages, time, steps,
 * content and source.
 */
package com.mia.miababy.model;

import java.util.List;

public class FoodRecipe extends MYData {

    public String name;
    public MYUser user_info;
    public List<FoodRecipeMaterial> material_main;
    public List<FoodRecipeMaterial> material_append;
    public String feature;
    public MYImage pic_info;
    public int user_id;

    public String suit_stage_str;

    public String num_desc;
    public String tips;
    public int spend_minute;
    public List<FoodRecipeStep> step;

    public String content;

    public String source;

    /**
     * These flags are not plain response data; they mark the first and last item so a list can
     * draw those items differently.
     */
    public boolean isFirstItem;
    public boolean isLastItem;

    /**
     * The step class is an inner class, not a static one, so every step instance is tied to an
     * enclosing FoodRecipe object.
     */
    public class FoodRecipeStep {
        public MYImage pic_info;
        public String text;
    }
}
