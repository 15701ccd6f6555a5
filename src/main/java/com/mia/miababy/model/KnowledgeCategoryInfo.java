/*
 * Category node with name, icon URL and labels; child_categorys nests the same type, forming a
 * tree.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class KnowledgeCategoryInfo extends MYData {
    public String category_name;

    /** 分类图标的URL地址 **/
    public String category_icon;
    public ArrayList<MYLabel> category_labels;
    public ArrayList<KnowledgeCategoryInfo> child_categorys;

}
