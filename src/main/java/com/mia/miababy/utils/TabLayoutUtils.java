package com.mia.miababy.utils;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public final class TabLayoutUtils {
    /**
     * Reaches the TabLayout's private tab strip field by reflection (slidingTabIndicator in the design
     * library 28 the build uses; older ones named it mTabStrip). If that field is missing,
     * tabLayoutField stays null and the code after it throws. Each tab gets equal width, with left
     * and right margins converted from dp.
     */
    public static void setTabStripMargins(TabLayout tabLayout, int leftRightMarginDip, int contentMarginDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabLayoutField = null;
        try {
            tabLayoutField = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabLayoutField.setAccessible(true);

        LinearLayout layout = null;
        try {
            layout = (LinearLayout) tabLayoutField.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converted with the system display metrics, e.g. 8 dp on a density-3 screen gives 24 px.
        int dpLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftRightMarginDip, Resources.getSystem().getDisplayMetrics());
        int dpContent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, contentMarginDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = dpLeftRight;
            params.rightMargin = dpContent;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
