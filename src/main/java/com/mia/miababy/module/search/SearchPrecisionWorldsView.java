/*
 * Shows at most three suggested keywords as tappable chips in a single-line flow layout, and drops
 * any chip that would exceed the width budget. setPrompWidth must run before setPrecisionWorlds,
 * because promptWidth starts at 0 and no chip's measured width plus margin fits in 0. Each
 * accepted chip gets a PrecisionWordClickListener built from this view and that chip. The listener
 * set through setPrecisionClickListener is stored in a package-visible field.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推测搜索词
 */
public class SearchPrecisionWorldsView extends RelativeLayout {

    private int promptWidth;
    private FlowLayout flowLayout;
    ProductSearchSuggestionListItem.PrecisionClickListener precisionClickListener;

    public SearchPrecisionWorldsView(Context context) {
        this(context, null);
    }

    public SearchPrecisionWorldsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchPrecisionWorldsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.search_precision_worlds_view, this);
        flowLayout = (FlowLayout) this.findViewById(R.id.mFlowLayout);
        flowLayout.setMaxLines(1);
    }

    /**
     * The budget is the display width minus 20dp minus the given width. For example, on a 1080px
     * screen at density 3 with width 300, the budget is 1080 - 60 - 300 = 720px.
     */
    public void setPrompWidth(int width) {
        this.promptWidth = UiUtils.getDisplayWidth() - UiUtils.dpToPx(20) - width;
    }

    public void setPrecisionWorlds(ArrayList<String> precisionWorlds) {
        // The row is cleared before the input is checked, so a null or empty list leaves it empty
        // instead of showing the previous chips.
        flowLayout.removeAllViews();
        if (precisionWorlds == null || precisionWorlds.isEmpty()) {
            return;
        }
        int totalWidth = 0;
        int itemHeight = UiUtils.dpToPx(24);
        int itemPadding = UiUtils.dpToPx(11);
        int margin = UiUtils.dpToPx(5);
        int textSize = UiUtils.spToPxRounded(12.0f);

        // subList returns a view over the caller's list, limited to its first three entries.
        List<String> keywords = precisionWorlds.subList(0, Math.min(3, precisionWorlds.size()));
        if (keywords != null) {
            TextView textView;
            for (int index = 0; index < keywords.size(); index++) {
                textView = new TextView(getContext());
                textView.setLayoutParams(new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(itemPadding, 0, itemPadding, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.setText(keywords.get(index));
                // The tag carries the keyword alongside the displayed text.
                textView.setTag(keywords.get(index));
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundResource(R.drawable.search_precision_worlds_bg);
                // The running width is the accepted total so far plus this text's measured width
                // plus a 5dp margin. Example with a 240px budget and a 15px margin: a 100px word
                // gives 115 and is added; a 120px word gives 250 and is skipped. The loop
                // continues, so a shorter third word can still fit.
                int width = (int) (totalWidth + textView.getPaint().measureText(keywords.get(index)) + margin);
                if (width <= promptWidth) {
                    flowLayout.addView(textView);
                    totalWidth = width;
                    textView.setOnClickListener(new PrecisionWordClickListener(this, textView));
                }
            }
        }
    }

    public void setPrecisionClickListener(ProductSearchSuggestionListItem.PrecisionClickListener listener) {
        precisionClickListener = listener;
    }

}
