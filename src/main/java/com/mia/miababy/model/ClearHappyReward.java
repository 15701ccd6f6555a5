/*
 * A reward entry with an image, the award name and description, and the prize name.
 */
package com.mia.miababy.model;

public class ClearHappyReward extends MYData {
    public String award_img;
    public String award_name;
    public String award_desc;
    public String prize_name;
}
