/*
 * One skin metric: skin_title names its tab and section, while skin_care and score fill that
 * section.
 */
package com.mia.miababy.model;

public class SkinTestSkinInfo extends MYData {

    public String skin_title;
    public int skin;
    public String skin_care;
    public float level;
    public int number;
    public float percent;
    public int score;
    public String label_img;
}
