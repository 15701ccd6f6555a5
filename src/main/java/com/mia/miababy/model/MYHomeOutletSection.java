/*
 * Section header for the home outlet, with either a local icon resource and background color or a
 * network image. isNetworkImage tells which one the constructor set.
 */
package com.mia.miababy.model;

public class MYHomeOutletSection extends MYData {


    public int bgColor; // 上部区域的背景颜色

    public int titleImage; // 头部的显示图标

    public MYImage titleNetImage; // 网络标题模型

    public boolean showTopSpacing;// 是否显示顶部的由间距

    public boolean showBottomSpacing;// 是否显示底部的间距
    public MYHomeOutletSection(int titleImage) {
        this.titleImage = titleImage;
    }

    public MYHomeOutletSection(int titleImage, int bgColor) {
        this.titleImage = titleImage;
        this.bgColor = bgColor;
    }

    /**
     * Sets only the network image; titleImage and bgColor stay 0.
     */
    public MYHomeOutletSection (MYImage titleImage) {
        this.titleNetImage= titleImage;
    }

    public boolean isNetworkImage() {
        return this.titleNetImage != null;
    }
}
