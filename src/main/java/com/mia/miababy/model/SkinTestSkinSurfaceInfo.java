/*
 * Skin surface result. A non-null skin_care adds both a report tab and a care section.
 */
package com.mia.miababy.model;

public class SkinTestSkinSurfaceInfo  extends MYData{
    public int skin_age;
    public int skin_score;
    public String skin_care;
    public String skin_score_copywriting;
}
