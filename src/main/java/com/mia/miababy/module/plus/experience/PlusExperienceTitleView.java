package com.mia.miababy.module.plus.experience;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;

/**
 * Section title row of the experience page (above the channel list).
 */
public class PlusExperienceTitleView extends TextView {

    public PlusExperienceTitleView(Context context) {
        super(context);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setTextColor(0xFF333333);
        setTextSize(16);
        setTypeface(Typeface.DEFAULT_BOLD);
        int padding = UiUtils.dpToPx(15.0F);
        setPadding(0, padding, 0, padding);
    }

    public final void setTitleText(String title) {
        setText(title);
    }
}
