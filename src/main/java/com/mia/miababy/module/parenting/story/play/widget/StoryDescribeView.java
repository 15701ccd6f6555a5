/*
 * Inflates a layout that shows a story description inside a scroll view and lets the caller size
 * that scroll view.
 */
package com.mia.miababy.module.parenting.story.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.TextViewUtils;

public class StoryDescribeView extends LinearLayout {
    private TextView descriptionView;
    private ScrollView scrollView;

    public StoryDescribeView(Context context) {
        this(context, null);
    }

    public StoryDescribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryDescribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.parenting_story_describe_view, this);
        descriptionView = (TextView)this.findViewById(R.id.description);
        scrollView = (ScrollView)this.findViewById(R.id.scroll);
    }

    public final void setDescription(String description) {
        // Resets this view's own scroll offset before the text changes; the text helper is given
        // "" as its fallback.
        scrollTo(0, 0);
        TextViewUtils.setTextOrFallback(descriptionView, description, "");
    }

    public final void setScrollHeight(int height) {
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        // Without layout params nothing changes.
        if(params != null) {
            // Example: height 1000 px with a 96 px title bar dimension gives 904 px; the cast
            // drops any fractional pixels.
            params.height = (int)(height - getContext().getResources().getDimension(R.dimen.mia_commons_title_bar_height));
            scrollView.setLayoutParams(params);
        }
    }
}
