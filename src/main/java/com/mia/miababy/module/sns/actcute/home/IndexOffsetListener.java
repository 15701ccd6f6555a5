/*
 * Fades the header background in as the app bar collapses, and switches the status bar style
 * depending on whether the bar is fully expanded.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.support.design.widget.AppBarLayout;

final class IndexOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final ActcuteIndexActivity activity;

    IndexOffsetListener(ActcuteIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 以标题栏高度作为渐变范围
        int maxScrollRange = activity.mHeader.getHeight();
        int alphaColor = 255;
        // Alpha grows linearly with scroll distance over the header height. For example, offset
        // -50 with a 200 px header gives 50*255/200 = 63. A zero height, as before layout, skips
        // the division and keeps 255.
        if (Math.abs(verticalOffset)< maxScrollRange && maxScrollRange != 0) {
            alphaColor = Math.abs(verticalOffset)* 255 /maxScrollRange;
        }
        // 根据滚动偏移量设置顶部背景透明度
        activity.updateHeaderAlpha(alphaColor);

        // 顶部状态样式切换
        int normalStyle;
        // Only a fully expanded bar, with offset 0, gets style 3; any scroll gets style 2.
        if(verticalOffset == 0){
            normalStyle = 3;
        }else{
            normalStyle = 2;
        }
        activity.setStatusBarStyle( normalStyle);
    }
}
