/*
 * Shows a list of MYTagInfo entries as text labels in a FlowLayout that is capped at two lines.
 * The cap can be lifted to ten lines with an expand button, and one label can optionally stay
 * highlighted. Two styleable flags fixed at construction control this: one allows expanding and
 * one turns on single selection. setTags rebuilds every label and then measures the layout to
 * decide whether the expand button appears. onClick serves both the expand button and every label,
 * and it passes the clicked label's MYTagInfo to keyClickListener.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYTagInfo;

import java.util.ArrayList;

public class ReputationKeyView extends LinearLayout implements View.OnClickListener {
    private final boolean expandable;
    private final boolean singleSelect;
    /**
     * The label currently drawn as selected; it is used only when singleSelect is true.
     */
    private TextView selectedTagView;
    private FlowLayout flowLayout;
    private ReputationTagView.OnTagClickListener keyClickListener;
    /**
     * Flipped only by the expand-button branch of onClick, including the click that setTags
     * triggers to collapse the view.
     */
    private boolean expanded;
    private ArrayList<MYTagInfo> tags;
    private int tagHeight;
    private int tagPadding;
    private int itemSpacing;
    private ImageView expandButton;

    public ReputationKeyView(Context context) {
        this(context, null);
    }

    public ReputationKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReputationKeyView);
        expandable = typedArray.getBoolean(0, false);
        singleSelect = typedArray.getBoolean(1, false);
        typedArray.recycle();

        // Label height and horizontal padding are converted from dp to pixels once and reused for
        // every label.
        this.tagHeight = UiUtils.dpToPx(28.0f);
        this.tagPadding = UiUtils.dpToPx(8.0f);
        inflate(getContext(), 2130969351, this);
        setOrientation(VERTICAL);

        flowLayout = (FlowLayout) findViewById(R.id.tags_layout);
        expandButton = (ImageView) findViewById(R.id.keys_expand_button);
        expandButton.setOnClickListener(this);

        itemSpacing = UiUtils.dpToPx(10.0f);
        flowLayout.setPadding(itemSpacing, 0, itemSpacing, 0);
        flowLayout.setVerticalSpacing(itemSpacing);
        flowLayout.setHorizontalSpacing(itemSpacing);
        // The view starts collapsed; onClick switches between 2 and 10 lines.
        flowLayout.setMaxLines(2);
    }

    private void getIsOverMaxLine() {
        // The layout is measured by hand at screen width minus itemSpacing, with unbounded height,
        // so that isOverMaxLine can be read before a normal layout pass.
        flowLayout.measure(View.MeasureSpec.makeMeasureSpec(UiUtils.getScreenWidth() - itemSpacing, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        boolean isOverMaxLine = flowLayout.isOverMaxLine();
        if (isOverMaxLine && expandable) {
            expandButton.setVisibility(View.VISIBLE);
            // Extra bottom padding equal to itemSpacing is added only while the expand button is
            // visible.
            flowLayout.setPadding(itemSpacing, 0, itemSpacing, itemSpacing);
        } else {
            expandButton.setVisibility(View.GONE);
            flowLayout.setPadding(itemSpacing, 0, itemSpacing, 0);
        }
    }

    public final void setTags(ArrayList<MYTagInfo> tags, String tagId) {
        // The same-list test compares references, so passing the same list object again does
        // nothing, even if its contents have changed.
        if (tags == null || tags.isEmpty() || this.tags == tags) {
            return;
        }

        this.tags = tags;
        flowLayout.removeAllViews();
        setVisibility(View.VISIBLE);
        // A view left expanded is collapsed first: performClick runs onClick on the expand button,
        // which sets expanded back to false and restores the collapsed icon.
        if (expanded) {
            flowLayout.setMaxLines(2);
            expandButton.performClick();
        }

        if (TextUtils.isEmpty(tagId)) {
            // With no tagId, a tag whose tag_id is "1" is treated as the selected one.
            tagId = "1";
        }
        for (MYTagInfo tag : tags) {
            boolean select = TextUtils.equals(tagId, tag.tag_id);
            TextView textView = new TextView(getContext());
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, this.tagHeight);
            textView.setPadding(this.tagPadding, 0, this.tagPadding, 0);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(12);
            // The selected style is applied only in single-select mode; otherwise the matching tag
            // gets the normal color list below.
            if (select && singleSelect) {
                this.selectedTagView = textView;
                textView.setTextColor(0xfffa4b9b);
                textView.setBackgroundResource(2130838797);
            } else {
                textView.setBackgroundResource(2130838793);
                // The color for the enabled state depends on tag.positive: the value 1 picks one
                // color, and any other value picks the other.
                int i = tag.positive == 1 ? 0xff1a1a1a : 0xff999999;
                // The pressed and selected states come first so they take priority over the
                // enabled color.
                ColorStateList colors = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_selected},
                                new int[]{android.R.attr.state_enabled}
                        },
                        new int[]{
                                0xfffa4b9b,
                                0xfffa4b9b,
                                i
                        }
                );
                textView.setTextColor(colors);
            }
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            // A count of 0 shows only the name; for example, name "Soft" with count 12 shows
            // "Soft(12)".
            String text = tag.count == 0 ? tag.tag_name : String.format("%s(%d)", tag.tag_name, tag.count);
            textView.setText(text);
            // onClick casts this tag back to MYTagInfo.
            textView.setTag(tag);
            textView.setOnClickListener(this);
            flowLayout.addView(textView);
        }
        // Overflow is checked once, after every label has been added.
        getIsOverMaxLine();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Any view other than the expand button is treated as a label, and its tag must be a
            // MYTagInfo.
            case R.id.keys_expand_button:
                expanded = !expanded;
                flowLayout.setMaxLines(expanded ? 10 : 2);
                if (expanded)
                    expandButton.setImageResource(2130838794);
                else expandButton.setImageResource(2130838795);
                break;
            default:
                if (singleSelect) {
                    // The previous selection returns to the plain background, and its text color
                    // is again chosen by its positive value.
                    if (selectedTagView != null && selectedTagView != v) {
                        MYTagInfo selectedTagInfo = (MYTagInfo) selectedTagView.getTag();
                        selectedTagView.setBackgroundResource(2130838796);
                        if (selectedTagInfo.positive == 1) {
                            selectedTagView.setTextColor(0xff1a1a1a);
                        } else {
                            selectedTagView.setTextColor(0xff999999);
                        }
                    }
                    // Clicking the label that is already selected keeps it selected; there is no
                    // way to clear the selection.
                    if (selectedTagView != v) {
                        selectedTagView = (TextView) v;
                        selectedTagView.setTextColor(0xfffa4b9b);
                        selectedTagView.setBackgroundResource(2130838797);
                    }
                }
                // The listener is called for every label click, whether or not single selection is
                // on.
                if (keyClickListener != null) {
                    keyClickListener.onTagClick((MYTagInfo) v.getTag());
                }
                break;
        }
    }

    public void setFlowLayoutLines(int lines) {
        // An explicit limit stays in place until the expand button is clicked, or until setTags
        // collapses an expanded view.
        flowLayout.setMaxLines(lines);
    }

    public void setKeyClickListener(ReputationTagView.OnTagClickListener keyClickListener) {
        this.keyClickListener = keyClickListener;
    }
}
