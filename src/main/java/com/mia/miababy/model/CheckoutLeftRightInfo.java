package com.mia.miababy.model;

/**
 * 自定义的类，用于结算页左右显示的类
 */
public class CheckoutLeftRightInfo extends MYData {

    /**
     * 左侧的文案
     */
    public String leftText;

    /**
     * 右侧文案
     */
    public String rightText;

    /**
     * 左侧文案下面的文案
     */
    public String subTitle;

    /**
     * 说明
     */
    public String description;

    /**
     * 提示文案
     */
    public String tipsText;

    /**
     * 是不是特殊的背景颜色
     */
    public boolean isSpecialBg;

    /**
     * 是不是需要画出删除线
     */
    public boolean deleteLine;

    /**
     * 当前的一条是不是第一个
     */
    public boolean isFirst;
}
