package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;

/**
 * Section title above the recommended products of the choose-product list.
 */
public class GrouponSupportRecommendTitle extends TextView {

    public GrouponSupportRecommendTitle(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UiUtils.dpToPx(12.0F);
        setPadding(0, padding, 0, padding);
        setTextSize(14);
        setTextColor(0xff333333);
    }

    public final void setTitle(int resId) {
        setText(resId);
    }
}
