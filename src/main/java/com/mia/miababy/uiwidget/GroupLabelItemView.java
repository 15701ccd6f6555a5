/*
 * Shows one label category: a section title with the category name above a flow layout of
 * clickable label views. setLabelGroup stores the group and refreshes the view. The label list
 * reuses the children already in the flow layout, creates new ones only when the group has more
 * labels than there are children, and hides any extra children. Tapping a label calls
 * ActivityNavigator.openLabel with that label's id.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYGroupLabelGroup;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.util.ActivityNavigator;

public class GroupLabelItemView extends LinearLayout implements GroupLabelView.OnLabelClickListener {

    private MYGroupLabelGroup mLabelGroup;

    private GroupSectionTitleView mLabelGroupNameView;
    private FlowLayout mLabelGroupLabelsView;

    /**
     * 12 dp converted to pixels once, when the class is loaded.
     */
    private final static int INNER_PADDING = UiUtils.dpToPx(12.0F);

    public GroupLabelItemView(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.group_label_item_view, this);

        mLabelGroupNameView = (GroupSectionTitleView) findViewById(R.id.label_group_name);
        mLabelGroupLabelsView = (FlowLayout) findViewById(R.id.label_group_labels);
    }

    private void refreshLabelsView(){
        // A null or empty list hides the whole flow layout and leaves its children untouched.
        boolean showEmpty = mLabelGroup.labels == null || mLabelGroup.labels.isEmpty();
        mLabelGroupLabelsView.setVisibility(showEmpty ? GONE : VISIBLE);
        if(!showEmpty){
            int count = mLabelGroup.labels.size();
            // reuse existing label views where possible
            for(int i = 0; i < count; i++){
                // Existing children are reused by position; for example, 5 labels over 3 children
                // reuses 3 views and adds 2.
                GroupLabelView labelView = i < mLabelGroupLabelsView.getChildCount() ? (GroupLabelView) mLabelGroupLabelsView.getChildAt(i) : null;

                if(labelView == null){
                    labelView = new GroupLabelView(this.getContext());
                    // Only newly created views get the listener here; reused ones received it when
                    // they were created.
                    labelView.setOnLabelClickListener(this);
                    mLabelGroupLabelsView.addView(labelView);
                }

                labelView.setVisibility(VISIBLE);
                labelView.setLabel(mLabelGroup.labels.get(i));
            }

            // hide the surplus label views
            for(int i = count; i < mLabelGroupLabelsView.getChildCount(); i++){
                // For example, 2 labels over 5 children hides indices 2 to 4, which stay attached
                // for later reuse.
                mLabelGroupLabelsView.getChildAt(i).setVisibility(GONE);
            }
        }
    }

    private void refreshView(){
        if(mLabelGroup != null){
            mLabelGroupNameView.setSectionText(mLabelGroup.category_name);
            refreshLabelsView();
        }
    }

    public void setLabelGroup(MYGroupLabelGroup labelGroup){
        mLabelGroup = labelGroup;
        refreshView();
    }

    @Override
    public void onLabelClick(GroupLabelView labelView, MYLabel label) {
        if(label != null){
            ActivityNavigator.openLabel(getContext(), label.id);
        }
    }

    public void setVerticalSpacingVisible(boolean top, boolean bottom){
        int top_padding = top ? INNER_PADDING : 0;
        int bottom_padding = bottom ? INNER_PADDING : 0;
        // Only the vertical padding changes; the left and right padding keep their current values.
        setPadding(getPaddingLeft(), top_padding, getPaddingRight(), bottom_padding);
    }
}
