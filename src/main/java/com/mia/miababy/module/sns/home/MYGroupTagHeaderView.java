/*
 * Header view that inflates two section titles above a flow of label chips, fills the flow through
 * setLabels and turns a label click into either a label-list screen or a topic screen.
 * setSectionTexts stores the first title id, with -1 meaning hidden, and setLabels reads it back
 * so that filling labels never reveals a section that was turned off. setVisibility and isShown
 * are redirected to the inner container, so the inflated content is shown or hidden while the
 * frame keeps its own visibility.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.sns.label.GroupLabelView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class MYGroupTagHeaderView extends FrameLayout implements GroupLabelView.OnLabelClickListener {
    private View container;
    private GroupSectionTitleView firstSectionView;
    private GroupSectionTitleView secondSectionView;
    private FlowLayout labelLayout;
    private int firstSectionTextId;
    private boolean followed;

    /**
     * Resolved once per view; it is both the title given to the synthetic "more" label and the key
     * that onLabelClick compares against.
     */
    private final String moreLabelTitle = ResourceStrings.getString(R.string.group_find_more);

    public MYGroupTagHeaderView(Context context) {
        this(context, null);
    }

    public MYGroupTagHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(this.getContext()).inflate(R.layout.mygroup_header_group_tag, this);

        this.container = this.findViewById(R.id.group_tag_layout);
        this.firstSectionView = (GroupSectionTitleView) this.findViewById(R.id.group_tag_base_info_text);
        this.secondSectionView = (GroupSectionTitleView) this.findViewById(R.id.group_tag_find_group_text);
        this.labelLayout = (FlowLayout) this.findViewById(R.id.group_tag_label_group_layout);

        this.firstSectionView.setSectionText(R.string.mygroup_base_info);
        this.firstSectionView.setSectionIcon(R.drawable.mygroup_details_icon_infro_mantou);
        this.secondSectionView.setSectionText(R.string.mygroup_find_group);
        this.secondSectionView.setSectionIcon(R.drawable.mygroup_details_icon_group_mantou);
    }

    public final void setSectionTexts(int firstSectionId, int secondSectionId) {
        // Stored before the -1 check so that setLabels can later tell whether the first section
        // may be shown again.
        this.firstSectionTextId = firstSectionId;
        if(firstSectionId == -1) {
            this.firstSectionView.setVisibility(View.GONE);
        } else {
            this.firstSectionView.setSectionText(firstSectionId);
            this.firstSectionView.setVisibility(View.VISIBLE);
        }

        if(secondSectionId == -1) {
            this.secondSectionView.setVisibility(View.GONE);
        } else {
            this.secondSectionView.setVisibility(View.VISIBLE);
            this.secondSectionView.setSectionText(secondSectionId);
        }
    }

    @Override
    public final void onLabelClick(MYLabel label) {
        // The choice is made by title alone, so any label whose title equals the "more" text opens
        // the list rather than a topic.
        if(TextUtils.equals(moreLabelTitle, label.title)) {
            ActivityLauncher.openLabelList(this.getContext(), this.followed);
        } else {
            ActivityLauncher.openTopic(this.getContext(), label.getId());
        }
    }

    public final void setLabels(ArrayList<MYLabel> labels) {
        // A null or empty list hides the first section and the label flow but removes no old
        // chips, so isLabelsEmpty can still return false afterwards.
        if(labels == null || labels.isEmpty()) {
            this.firstSectionView.setVisibility(View.GONE);
            this.labelLayout.setVisibility(View.GONE);
            return;
        }

        // Old chips are cleared so that repeated calls replace the flow rather than append to it.
        this.labelLayout.removeAllViews();
        // The field starts at 0, so before setSectionTexts is ever called this check passes and
        // the first section is shown.
        if(this.firstSectionTextId != -1) {
            this.firstSectionView.setVisibility(View.VISIBLE);
        }
        this.container.setVisibility(View.VISIBLE);
        this.labelLayout.setVisibility(View.VISIBLE);

        // only the first ten labels are shown, followed by a single "more" label
        for(int i=0; i<labels.size(); i++) {
            GroupLabelView labelview = new GroupLabelView(this.getContext());
            labelview.setOnLabelClickListener(this);

            MYLabel label;
            // Indices 0 to 9 keep their real labels. With 15 labels the loop adds those ten,
            // builds a "more" chip at index 10 and breaks, giving 11 chips. With exactly 11, the
            // eleventh label is replaced by "more". A list of exactly 10 gets no "more" chip.
            if(i <= 9) {
                label = labels.get(i);
            } else {
                label = new MYLabel();
                label.title = moreLabelTitle;
                // The synthetic label is never hot and differs from real labels in its text color
                // and background.
                label.is_hot = 0;

                labelview.setTextColor(0xFF666666);
                labelview.setBackgroundResource(R.drawable.link_tag_find_more);
            }

            labelview.setLabel(label);
            this.labelLayout.addView(labelview);

            if(i > 9) {
                break;
            }
        }
    }

    public final void setSecondSectionVisible(boolean visible) {
        this.secondSectionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final boolean isLabelsEmpty() {
        // Counts the chips actually added, so it reflects the last non-empty setLabels call.
        return this.labelLayout == null || this.labelLayout.getChildCount() <= 0;
    }

    @Override
    public boolean isShown() {
        return this.container.isShown();
    }

    public void setFollowedLabel(boolean followed) {
        this.followed = followed;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only the inflated container changes; the FrameLayout's own visibility is never passed
        // the value.
        this.container.setVisibility(visibility);
    }

}
