/*
 * A single tab of the brand title bar, made of a text label and an indicator line.
 * WelfareBrandTitleView builds these tabs and writes the label and indicator color into the fields
 * directly.
 */
package com.mia.miababy.welfare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;

public class WelfareBrandTabView extends LinearLayout {

    TextView mTabTextView;
    View mTabIndicatorLine;

    public WelfareBrandTabView(Context context) {
        this(context, null);
    }

    public WelfareBrandTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelfareBrandTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.welfare_brand_tab_view, this);
        ButterKnife.bind(this);
    }

    public void setSelect(boolean isSelect) {
        mTabTextView.setSelected(isSelect);

        // INVISIBLE keeps the line's space, so the tab's height stays the same when selection
        // changes. The text is 16sp when selected and 13sp otherwise.
        mTabIndicatorLine.setVisibility(isSelect ? VISIBLE : INVISIBLE);

        mTabTextView.setTextSize(isSelect ? 16 : 13);
    }
}
