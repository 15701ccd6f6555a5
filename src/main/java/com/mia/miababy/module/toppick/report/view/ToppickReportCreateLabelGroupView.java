/*
 * Shows one named group of selectable tags in a flow layout and lets taps toggle each tag's
 * isSelected flag directly on the bound model. setData reuses existing child views, adds new ones
 * only as needed, and hides leftovers. Because of this, child index i always matches
 * labelGroup.tags index i, and onClick relies on that.
 */
package com.mia.miababy.module.toppick.report.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYTagInfo;
import com.mia.miababy.model.ToppickReportLabelGroup;

public class ToppickReportCreateLabelGroupView extends FrameLayout implements View.OnClickListener {

    private TextView nameView;
    private FlowLayout tagFlow;
    private ToppickReportLabelGroup labelGroup;

    public ToppickReportCreateLabelGroupView(Context context) {
        super(context);
        inflate(context, R.layout.toppick_report_create_label_group, this);
        nameView = (TextView) findViewById(R.id.toppick_report_label_group_name);
        tagFlow = (FlowLayout) findViewById(R.id.toppick_report_label_group_flow);
    }

    public void setData(ToppickReportLabelGroup group) {
        labelGroup = group;
        nameView.setText(labelGroup.name);
        int size = labelGroup.tags != null ? labelGroup.tags.size() : 0;
        for(int i = 0 ; i < size; i++) {
            // Children are reused across setData calls. A new child is inflated only when fewer
            // children exist than tags.
            TextView tv = (TextView) tagFlow.getChildAt(i);
            if(null == tv) {
                tv = (TextView)View.inflate(getContext(), R.layout.toppick_report_create_label, null);
                tv.setOnClickListener(this);
                tagFlow.addView(tv);
            }
            tv.setVisibility(View.VISIBLE);
            MYTagInfo tag = labelGroup.tags.get(i);
            tv.setText(tag.tag_name);
            tv.setSelected(tag.isSelected);
        }
        // Children beyond the new tag count are hidden, not removed. Example: 5 children and 3
        // tags leave children 3 and 4 gone.
        for(int i = size ; i < tagFlow.getChildCount(); i++) {
            tagFlow.getChildAt(i).setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Visible children sit at the same index as their tag, so the child index picks the model
        // entry. The flag on the model changes, not a copy.
        int tagPosition = tagFlow.indexOfChild(v);
        MYTagInfo tag = labelGroup.tags.get(tagPosition);
        tag.isSelected = !tag.isSelected;
        v.setSelected(tag.isSelected);
    }
}
