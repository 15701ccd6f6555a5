/*
 * A tappable text chip for one anchor: it draws a rounded coloured fill only while selected and a
 * transparent background otherwise. On click it reports its tag, read as the anchor id, together
 * with its position to a listener. The owning adapter sets position and tag when binding.
 */
package com.mia.miababy.module.ownerbrand;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.utils.AppUtils;

public class OwnerBrandAnchorItemView extends TextView implements View.OnClickListener {

    private OnAnchorClickListener anchorClickListener;
    public int position;

    public OwnerBrandAnchorItemView(Context context) {
        super(context);
        setTextSize(12);
        setTextColor(0xffffffff);
        setPadding(UiUtils.dpToPx(5.0F), 0, UiUtils.dpToPx(5.0F), 0);
        // Default fill colour until setMainColor supplies another.
        setBackground(0xff00a9a4);
        setOnClickListener(this);
    }

    @SuppressWarnings("deprecation")
    private void setBackground(int color) {
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setCornerRadius(UiUtils.dpToPx(3.0F));
        selectedDrawable.setColor(color);
        GradientDrawable unselectedDrawable = new GradientDrawable();
        unselectedDrawable.setColor(0);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The selected entry is added first because StateListDrawable uses the first matching
        // entry, and the empty state set matches any state.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        stateListDrawable.addState(new int[]{}, unselectedDrawable);
        setBackgroundDrawable(stateListDrawable);
    }

    public void setMainColor(String mainColor) {
        // A colour string that cannot be parsed falls back to the same default fill, going by the
        // helper's default argument.
        int color = AppUtils.parseColor(mainColor, 0xff00a9a4);
        setBackground(color);
    }

    @Override
    public void onClick(View v) {
        if (anchorClickListener != null) {
            // The tag must be a String or null, otherwise the cast throws.
            anchorClickListener.onAnchorClick((String) this.getTag(), position);
        }
    }

    public void setOnAnchorClickListener(OnAnchorClickListener anchorClickListener) {
        this.anchorClickListener = anchorClickListener;
    }

    public interface OnAnchorClickListener {
        void onAnchorClick(String anchorId, int position);
    }
}
