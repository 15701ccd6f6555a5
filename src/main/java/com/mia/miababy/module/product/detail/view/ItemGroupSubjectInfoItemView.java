/*
 * Builds one tappable row for a topic or knowledge entry, with an optional mark badge, a title and
 * an optional comment. setData fills the texts, and setToppickTheme recolors the badge text and
 * its outline. A tap opens the entry's url and logs a tracking event only for rows not marked as
 * coming from a list.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductGroupSubjectInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class ItemGroupSubjectInfoItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Computed once when the class loads and shared by every row.
     */
    private static int horizontalPadding = UiUtils.dpToPx(10);
    private static int verticalPadding = UiUtils.dpToPx(12);

    private TextView markView;
    private TextView titleView;
    private TextView commentView;
    private MYProductGroupSubjectInfo subjectInfo;

    public ItemGroupSubjectInfoItemView(Context context) {
        super(context);

        setOrientation(HORIZONTAL);
        // There is no top padding: each row adds only 12dp of space below itself, so stacked rows
        // are separated by that gap.
        setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding);
        setGravity(Gravity.CENTER_VERTICAL);

        inflate(context, R.layout.product_detail_item_group_subject_info_view, this);

        this.markView = (TextView) this.findViewById(R.id.mark);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.commentView = (TextView) this.findViewById(R.id.comment_text);
        this.setOnClickListener(this);
    }

    public void setData(MYProductGroupSubjectInfo info) {
        // Null hides the row but keeps the earlier subjectInfo, so a later tap still uses it.
        if (info == null) {
            setVisibility(GONE);
            return;
        }

        this.subjectInfo = info;

        this.markView.setVisibility(TextUtils.isEmpty(this.subjectInfo.mark) ? GONE : VISIBLE);
        this.markView.setText(this.subjectInfo.mark);

        titleView.setText(this.subjectInfo.title);

        commentView.setVisibility(TextUtils.isEmpty(this.subjectInfo.comment_text) ? GONE : VISIBLE);
        commentView.setText(this.subjectInfo.comment_text);
    }

    public void setToppickTheme(ThemeStyle style) {
        if (style == null) {
            return;
        }

        markView.setTextColor(style.titleColor);

        // Assumes the badge background is a GradientDrawable. mutate gives this view its own copy
        // of the drawable state, so the 0.5dp stroke color does not spread to other badges sharing
        // it.
        GradientDrawable background = (GradientDrawable) markView.getBackground();
        background.mutate();
        background.setStroke(UiUtils.dpToPx(0.5f), style.titleColor);
    }

    @Override
    public void onClick(View v) {
        if (subjectInfo != null && !TextUtils.isEmpty(subjectInfo.url)) {

            if (!subjectInfo.isFromList) {
                EventTracker.onEventProductDetailTopicAndKnowledgeClick();
            }

            ActivityLauncher.openUrl(getContext(), subjectInfo.url);
        }
    }
}
