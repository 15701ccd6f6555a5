/*
 * A horizontal, centered row inflated from a layout that holds one section title TextView. Its
 * setters change that view's text and left icon.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class GroupSectionTitleView extends LinearLayout {

    private TextView titleView;

    public GroupSectionTitleView(Context context) {
        // Delegates with null attributes for creation from code.
        this(context, null);
    }

    public GroupSectionTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        inflate(context, R.layout.group_section_title_view, this);
        titleView = (TextView) this.findViewById(R.id.section_title);
    }

    public void setSectionIcon(@DrawableRes int resId) {
        // Sets only the left drawable, clearing top, right and bottom; passing 0 removes the icon.
        titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setSectionText(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setSectionText(String text) {
        titleView.setText(text);
    }


}
