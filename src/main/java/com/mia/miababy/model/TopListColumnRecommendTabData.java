/*
 * Brand recommendation tab holding only a title.
 */
package com.mia.miababy.model;

/**
 * 品牌推荐
 */
public class TopListColumnRecommendTabData extends MYData {

    public String tabtitle;
}
