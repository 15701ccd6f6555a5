/*
 * Renders the text part of a subject: an optional title, the body text, a row of clickable
 * "#label#" tags and, for beta-report reviews, a row of selection tags. setSubject drives
 * everything on each bind. It reuses child views already in the two flow layouts, so the same
 * instance can be rebound to another subject. Long-pressing the title or the body opens a copy
 * popup for that text.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.ReputationInfo;
import com.mia.miababy.uiwidget.CopyPopView;

import java.util.ArrayList;

public class SubjectContentView extends LinearLayout implements View.OnLongClickListener {

    private FlowLayout labelLayout;
    private TextView titleView;
    private TextView contentView;
    private FlowLayout pickTagLayout;

    public SubjectContentView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        // 10dp of padding on the left and right; top and bottom stay 0.
        setPadding(UiUtils.dpToPx(10),0,UiUtils.dpToPx(10),0);
        inflate(getContext(), R.layout.mygroup_subject_content,this);
        labelLayout = (FlowLayout) findViewById(R.id.tagFlowLayout);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        pickTagLayout = (FlowLayout) findViewById(R.id.top_pick_tag_list);
        // Both text views report to onLongClick, which tells them apart by view id.
        titleView.setOnLongClickListener(this);
        contentView.setOnLongClickListener(this);
    }

    public final void setSubject(MYSubject subject) {
        this.titleView.setText(subject.title);
        // An empty or null title or text collapses with GONE, so it takes no space.
        this.titleView.setVisibility(TextUtils.isEmpty(subject.title) ? View.GONE : View.VISIBLE);

        this.contentView.setText(subject.text);
        this.contentView.setVisibility(TextUtils.isEmpty(subject.text) ? View.GONE : View.VISIBLE);
        this.setLabels(subject.group_labels);
        ReputationInfo item_koubei = subject.item_koubei;
        // The selection row shows only for a review that isBetaReport and has a non-empty
        // selection_label list; every other case hides the whole row.
        if(item_koubei != null && item_koubei.isBetaReport() &&  item_koubei.selection_label!= null  && !item_koubei.selection_label.isEmpty()){
            pickTagLayout.setVisibility(VISIBLE);
            //表态标签
            for(int i = 0; i < item_koubei.selection_label.size(); i++) {
                // Children are reused by index; getChildAt returns null past the last child, and
                // only then is a new styled tag created and appended.
                TextView label = (TextView) pickTagLayout.getChildAt(i);
                if(label == null) {
                    label = new TextView(getContext());
                    FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(26));
                    label.setLayoutParams(params);
                    label.setGravity(Gravity.CENTER);
                    label.setTextSize(13);
                    label.setSingleLine();
                    label.setTextColor(0xFF666666);
                    label.setBackgroundResource(R.drawable.sns_subject_report_tag_bg);
                    label.setMinWidth(UiUtils.dpToPx(77));
                    label.setPadding(UiUtils.dpToPx(13), 0, UiUtils.dpToPx(13), 0);
                    pickTagLayout.addView(label);
                    pickTagLayout.requestLayout();
                }
                label.setVisibility(View.VISIBLE);
                label.setText(item_koubei.selection_label.get(i));
            }

            // Surplus tags from an earlier, longer list are hidden rather than removed: with 2
            // labels and 4 children, indexes 2 and 3 become GONE and stay available for reuse.
            for(int i = item_koubei.selection_label.size(); i < pickTagLayout.getChildCount(); i++) {
                pickTagLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }else{
            pickTagLayout.setVisibility(GONE);
        }
    }

    /**
     * Unlike the selection tags, surplus label views here are removed, and a null or empty list
     * clears the layout entirely.
     */
    private void setLabels(ArrayList<MYLabel> labels) {
        if(labels == null || labels.isEmpty()) {
            this.labelLayout.removeAllViews();
            this.labelLayout.setVisibility(View.GONE);
            return;
        }

        this.labelLayout.setVisibility(View.VISIBLE);

        final int labelsCount = labels.size();
        for(int i = 0; i < labelsCount; i++) {
            TextView label = (TextView) this.labelLayout.getChildAt(i);
            if(label == null) {
                // Every label after the first gets 5dp of left padding to separate it from its
                // neighbour.
                boolean setPadding = i > 0;

                label = new TextView(this.getContext());
                label.setTextSize(15);
                label.setTextColor(getTextColor());
                if(setPadding) label.setPadding(UiUtils.dpToPx(5), 0, 0, 0);

                this.labelLayout.addView(label);
            }

            // The click target id is set on every call, so a reused view opens the current label.
            label.setOnClickListener(labels.get(i) == null ? null : new UrlClickListener(this, labels.get(i).id));

            // A label titled "sale" shows "#sale#"; a null entry shows "##" and gets no click
            // listener.
            label.setText(String.format("#%s#", labels.get(i) == null ? "" : labels.get(i).title));
        }

        // Trims children beyond the current count: 3 labels over 5 existing children removes 2
        // views starting at index 3. With equal counts it removes nothing.
        this.labelLayout.removeViews(labelsCount, this.labelLayout.getChildCount() - labelsCount);
    }

    /**
     * The pressed state is listed first, so a pressed label takes the first colour; an enabled
     * label that is not pressed takes the app colour.
     */
    private static ColorStateList getTextColor() {
        int[][] states = new int[][]{
                new int[] {android.R.attr.state_pressed},
                new int[] { android.R.attr.state_enabled}
        };
        int[] colors = new int[]{0xFFDC0064, UiUtils.getColor(R.color.app_color)};
        return new ColorStateList(states, colors);
    }

    @Override
    public boolean onLongClick(View view) {

        // A new CopyPopView is built for each long press and shown against whichever text view was
        // pressed.
        switch (view.getId()){
            case R.id.content:
                CopyPopView copyPopView = new CopyPopView(this.getContext());
                copyPopView.show(contentView);
                break;
            case R.id.title:
                copyPopView = new CopyPopView(this.getContext());
                copyPopView.show(titleView);
                break;
            // Any other view returns false, leaving the long press unconsumed.
            default:
                return false;
        }

        return true;
    }
}
