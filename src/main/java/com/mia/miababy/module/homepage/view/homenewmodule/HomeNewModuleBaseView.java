/*
 * Base card for new-style home modules: it sets itself up as a full-width, wrap-height
 * RecyclerView child with top and side margins, no elevation, 8dp rounded corners and a white
 * background.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;

public class HomeNewModuleBaseView extends CardView {
    /**
     * Shared margins in pixels, converted once when the class loads so subclasses can reuse them.
     */
    protected static final int sideMargin = UiUtils.dpToPx(15.0F);
    protected static final int smallMargin = UiUtils.dpToPx(10.0F);

    public HomeNewModuleBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // RecyclerView.LayoutParams assumes the card sits directly in a RecyclerView. No bottom
        // margin is set, so cards are spaced only by their top margins.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = layoutParams.leftMargin = layoutParams.rightMargin = sideMargin;
        this.setLayoutParams(layoutParams);

        this.setCardElevation(0);
        this.setRadius(UiUtils.dpToPx(8.0F));
        this.setCardBackgroundColor(Color.WHITE);
    }
}
