/*
 * A label with its score, carried into the report header through skin_label.
 */
package com.mia.miababy.model;

public class SkinTestSkinLabelInfo extends MYData {
    //标签
    public String label;
    //分数
    public int score;
}
