/*
 * Header with a top section title, a flow of label chips and a bottom section title. fillData
 * rebuilds the chips from a list, showing at most ten labels followed by one extra "visit all"
 * chip. onLabelClick opens either the full label list or one label's detail screen. setTitle
 * decides which titles appear, with -1 meaning hidden. setVisibility and isShown act on the inner
 * root view rather than on this frame.
 */
package com.mia.miababy.uiwidget;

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
import com.mia.miababy.util.ActivityNavigator;

import java.util.ArrayList;

public class MYGroupTagHeaderView extends FrameLayout implements
        GroupLabelView.OnLabelClickListener {

    /**
     * Serves as the title of the extra chip and also as the marker onLabelClick uses to recognise
     * that chip.
     */
    private final String visitAll = ResourceStrings.getString(R.string.group_label_visit_all);

    private FlowLayout mTagLayout;
    private GroupSectionTitleView mTagTop;
    private View mRootView;
    private GroupSectionTitleView mTagBottom;
    private boolean isFollowedLabel;
    /**
     * Starts at 0, so fillData shows the top title unless setTitle was given -1.
     */
    private int topTitleResource;

    public MYGroupTagHeaderView(Context context) {
        this(context, null);
    }

    public MYGroupTagHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.label_headerview, this);
        mRootView = findViewById(R.id.group_topic_related);
        mTagTop = (GroupSectionTitleView) findViewById(R.id.section_tag);
        mTagBottom = (GroupSectionTitleView) findViewById(R.id.section_tag_about);
        mTagLayout = (FlowLayout) findViewById(R.id.label_layout);
        mTagTop.setSectionText(R.string.group_section_about_tag);
        mTagTop.setSectionIcon(R.drawable.tag_small);

        // 关注
        mTagBottom.setSectionText(R.string.group_section_follow);
        mTagBottom.setSectionIcon(R.drawable.all_topic);
    }

    public void fillData(ArrayList<MYLabel> labels, String followText) {
        // On null or empty input, only the top title and chip layout are hidden. Chips from an
        // earlier fill are not removed, and the root view's visibility is left unchanged.
        if(labels == null || labels.isEmpty()) {
            mTagTop.setVisibility(View.GONE);
            mTagLayout.setVisibility(View.GONE);
            return;
        }
        mTagLayout.removeAllViews();
        // Keeps the top title hidden if setTitle asked for that with -1.
        if (topTitleResource != -1) {
            mTagTop.setVisibility(View.VISIBLE);
        }
        mRootView.setVisibility(View.VISIBLE);
        mTagLayout.setVisibility(View.VISIBLE);
        // Indices 0 to 9 take real labels. At index 10, a visit-all chip is added and the loop
        // breaks. For example, 15 labels give 11 chips, while 10 or fewer give no visit-all chip.
        for (int i = 0; i < labels.size(); i++) {
            GroupLabelView label = new GroupLabelView(getContext());
            label.setOnLabelClickListener(this);
            MYLabel mylabel;
            if (i <= 9) {
                mylabel = labels.get(i);
            } else {
                mylabel = createVisitAll();
                label.setTextColor(0xff666666);
                label.setBackgroundResource(R.drawable.tag_visit_all_bg);
            }
            label.setLabel(mylabel);
            mTagLayout.addView(label);
            if (i > 9) {
                break;
            }
        }
    }

    public boolean isEmpty() {
        return mTagLayout == null || mTagLayout.getChildCount() <= 0;
    }

    @Override
    public void onLabelClick(GroupLabelView v, MYLabel label) {
        // Matches by title text, so any label whose title equals the visit-all string also opens
        // the list screen.
        if (TextUtils.equals(visitAll, label.title)) {
            // The followed flag set through setFollowedLabel is passed on to the list screen.
            ActivityNavigator.startLabelListActivity(getContext(), isFollowedLabel);
        } else {
            ActivityNavigator.startLabelDetailActivity(getContext(), label.getId());
        }
    }

    private MYLabel createVisitAll() {
        MYLabel label = new MYLabel();
        label.title = visitAll;
        // The synthetic chip is marked as not hot.
        label.is_hot = 0;
        return label;
    }

    /**
     * Reports the inner root view's state, since setVisibility below changes only that view.
     */
    @Override
    public boolean isShown() {
        return mRootView.isShown();
    }

    public void setFollowedLabel(boolean isFollowedLabel) {
        this.isFollowedLabel = isFollowedLabel;
    }

    /**
     * A value of -1 hides the matching title; any other value is used as a string resource for its
     * text.
     */
    public void setTitle(int topTitle, int downTitle) {
        topTitleResource = topTitle;
        if (topTitle == -1) {
            mTagTop.setVisibility(View.GONE);
        } else {
            mTagTop.setSectionText(topTitle);
            mTagTop.setVisibility(View.VISIBLE);
        }
        if (downTitle == -1) {
            mTagBottom.setVisibility(View.GONE);
        } else {
            mTagBottom.setVisibility(View.VISIBLE);
            mTagBottom.setSectionText(downTitle);
        }
    }

    /**
     * Changes only the inner root view; this frame keeps its own visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        mRootView.setVisibility(visibility);
    }

    public void showBottomTitle(boolean isShow) {
        mTagBottom.setVisibility(isShow ? VISIBLE : GONE);
    }
}
