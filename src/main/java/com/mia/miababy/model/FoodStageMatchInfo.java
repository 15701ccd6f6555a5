/*
 * Holds how a food suits one stage, with texts and a status code.
 */
package com.mia.miababy.model;

public class FoodStageMatchInfo extends MYData {
    public String stage_id;
    public String stage_name;

    public String title;
    public String desc;
    public String text;
    public int status;

    /**
     * Set on the client to mark the first entry of a list.
     */
    public boolean isFirstItem;
}
