/*
 * Shows a vertical, horizontally centred white block with a subtitle text and a divider line. Its
 * padding is 20dp on the sides and 15dp on top and bottom, and setSubtitle drops the bottom
 * padding to 0 for the last block in a run.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class MYGroupCardSubtitleView extends LinearLayout {

    private TextView title;
    private View divider;
    private int horizontalPadding = UiUtils.dpToPx(20);
    private int verticalPadding = UiUtils.dpToPx(15);

    public MYGroupCardSubtitleView(Context context) {
        this(context, null);
    }

    public MYGroupCardSubtitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYGroupCardSubtitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.miyagroup_card_subtitle, this);
        this.setBackgroundResource(R.color.white);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        title = (TextView) this.findViewById(R.id.title);
        divider = this.findViewById(R.id.line);
    }

    /**
     * An empty or null title returns early, leaving both the previous text and the previous
     * padding in place.
     */
    public final void setSubtitle(String title, boolean isLast){
        if(TextUtils.isEmpty(title)){
            return;
        }
        // The padding is reset on every call, so a view bound first as last and later as not last
        // gets its bottom padding back.
        this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, isLast ? 0 : verticalPadding);
        this.title.setText(title);
    }

    /**
     * GONE removes the divider's space as well. Nothing in this class makes it visible again.
     */
    public final void hideDivider(){
        divider.setVisibility(View.GONE);
    }

}
