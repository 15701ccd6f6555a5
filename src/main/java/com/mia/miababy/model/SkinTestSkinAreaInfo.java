/*
 * Skin type result: type name and text, plus t and u skin values and scores that getSkinDescDatas
 * copies into a section.
 */
package com.mia.miababy.model;

public class SkinTestSkinAreaInfo  extends MYData{

    public String skin_type;
    public String skin_type_copywriting;
    public int t_skin;
    public int t_score;
    public int u_score;
    public int u_skin;
}
