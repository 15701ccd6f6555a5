/*
 * A display row made only of strings: year-month, left, center and right texts, plus alighLeftText
 * and alighRightText.
 */
package com.mia.miababy.model;

public class PlusTotalSaleItemData extends MYData {
    //月份
    public String yearMonth;
    //总收益
    public String leftText;
    //推广收益
    public String centerText;
    //个人收益
    public String rightText;
    public String alighLeftText;
    public String alighRightText;
    public boolean isTitleView;//是否显示为标题
}
