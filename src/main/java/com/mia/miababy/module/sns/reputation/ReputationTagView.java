/*
 * Filter tag chip laid out in a FlowLayout: a fixed-height, centred text view whose look and text
 * are set by updateState. Selected tags get the highlight text color on a fixed background.
 * Unselected tags get a color-state list that uses the highlight when pressed or selected, and a
 * base color chosen by the tag's positive flag otherwise. A click passes the bound MYTagInfo to
 * the listener.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYTagInfo;

/**
 * 标签
 */
public class ReputationTagView extends TextView implements View.OnClickListener {

    public MYTagInfo tagInfo;
    private OnTagClickListener tagClickListener;
    private int horizontalPadding;
    private int tagHeight;
    private boolean selected;

    public ReputationTagView(Context context) {
        this(context, null);
    }

    public ReputationTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReputationTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.horizontalPadding = UiUtils.dpToPx(8);
        this.tagHeight = UiUtils.dpToPx(28);

        // Height is fixed at 28dp and the width wraps the text. The FlowLayout params expect the
        // parent to be a FlowLayout.
        FlowLayout.LayoutParams param = new FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, this.tagHeight);
        setPadding(this.horizontalPadding, 0, this.horizontalPadding, 0);
        setLayoutParams(param);
        this.setTextSize(12);
        setGravity(Gravity.CENTER);

        this.setOnClickListener(this);
    }

    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * Must be called before any click: until then tagInfo is null, and onClick would pass null to
     * the listener.
     */
    public final void updateState(MYTagInfo tagInfo, boolean isSelected) {
        this.selected = isSelected;
        this.tagInfo = tagInfo;
        if(isSelected) {
            this.setTextColor(0xFFFA4B9B);
            this.setBackgroundResource(R.drawable.reputation_press_new_bg);
        }else {
            this.setBackgroundResource(R.drawable.reputation_tag_bg_selector);

            // A positive value of 1 picks the first base color; any other value picks the second.
            int color = tagInfo.positive == 1 ? 0xFF1A1A1A : 0xFF999999;
            // States are checked in order, so pressed or selected shows the highlight color, and
            // any other enabled state shows the base color.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{ android.R.attr.state_pressed},    // pressed
                            new int[]{ android.R.attr.state_selected},   // selected
                            new int[]{ android.R.attr.state_enabled},
                    },
                    new int[]{ 0xFFFA4B9B, 0xFFFA4B9B, color}
            );
            this.setTextColor(colorStateList);
        }

        // Writes the selection back into the MYTagInfo object itself, so every holder of that
        // object sees the new state.
        this.tagInfo.isSelected = isSelected;
        String text = tagInfo.tag_name;

        // A zero count shows the name alone. For example, the name "Good" with count 12 shows
        // "Good(12)".
        if (tagInfo.count != 0) {
            text = String.format("%s(%d)", text, tagInfo.count);
        }

        this.setText(text);
        // The view tag holds tag_id, so callers can read the id from the view.
        this.setTag(this.tagInfo.tag_id);
    }

    @Override
    public void onClick(View v) {
        if (this.tagClickListener != null)
            this.tagClickListener.onTagClick(this.tagInfo);
    }

    public static interface OnTagClickListener {
        void onTagClick(MYTagInfo tagInfo);
    }
}
