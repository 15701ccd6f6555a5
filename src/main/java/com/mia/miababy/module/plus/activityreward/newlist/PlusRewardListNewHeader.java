/*
 * Collapsible header that shows reward items above a bar the user taps to toggle them. bindItems
 * rebuilds one type-2 RewardItem with a countdown per entry and records the container's layout
 * params and measured height. onClick then collapses or expands the container with a 300 ms
 * animator. The update and end listeners of that animator read layoutParams and expandedHeight
 * back from this view.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusSaleRewardItemInfo;

import java.util.List;

public class PlusRewardListNewHeader extends LinearLayout implements View.OnClickListener {

    private List<PlusSaleRewardItemInfo> items;
    /**
     * Shared with the animation listeners, which write a new height into it on each frame; it is
     * set in bindItems once items are non-empty.
     */
    ViewGroup.LayoutParams layoutParams;
    /**
     * Full container height used as the animation target; it stays 0 until measured in bindItems
     * or read from getHeight on the first collapse.
     */
    int expandedHeight;
    private LinearLayout recommendedView;
    LinearLayout container;
    private int padding;
    private ImageView arrowImage;

    public PlusRewardListNewHeader(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.plus_reward_list_new_header, this);
        recommendedView = (LinearLayout)this.findViewById(R.id.recommended);
        container = (LinearLayout)this.findViewById(R.id.header_container);

        recommendedView.setOnClickListener(this);
        padding = UiUtils.dpToPx(12f);
        recommendedView.setPadding(0, padding, 0, 0);
        arrowImage = (ImageView)this.findViewById(R.id.image);

    }

    public final void bindItems(List<PlusSaleRewardItemInfo> items)
    {
        this.items = items;
        // Null or empty items hide both the bar and the container, and onClick then ignores taps.
        if(items == null || items.isEmpty()){
            recommendedView.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }else{
            recommendedView.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // Height reset to WRAP_CONTENT, arrow at 0 and top-only padding, so a rebind after a
            // collapse shows the list expanded again.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(params);
            arrowImage.setRotation(0);
            recommendedView.setPadding(0, padding, 0, 0);
        }
        if (items == null || items.isEmpty())
            return;

        // Old item views are removed before new ones are added, so repeated binds do not stack
        // duplicates.
        container.removeAllViews();
        for (PlusSaleRewardItemInfo item : items) {
            RewardItem rewardItem = new RewardItem(getContext());
            rewardItem.enableCountDown();
            // Type 2 makes RewardItem show the end time and the "去参加" button; enableCountDown
            // comes first so bindItem can start the countdown.
            rewardItem.bindItem(item, 2);
            PlusRewardListNewHeader.this.container.addView(rewardItem);
        }
        layoutParams = this.container.getLayoutParams();
        if(this.container.getVisibility() == View.VISIBLE){
            // The measured height comes from the last measure pass, so it can be 0 before the
            // first layout; onClick then falls back to getHeight.
            expandedHeight = this.container.getMeasuredHeight();
        }
    }

    @Override
    public void onClick(View v) {
        if(items == null || items.isEmpty()){
            return;
        }
        if(container.getVisibility() == View.VISIBLE){
            // Zero means the height was never measured, so the laid-out height is taken now and
            // the collapse starts from the real size instead of from 0.
            if(expandedHeight == 0){
                expandedHeight = container.getHeight();
            }
            this.animateHeader(false);
            // The collapsed state adds bottom padding to the bar and turns the arrow 180 degrees;
            // expanding restores top-only padding and an arrow at 0.
            recommendedView.setPadding(0, padding, 0, padding);
            arrowImage.setRotation(180);
        }else{
            // The container is made visible before the animation so that the heights set by the
            // update listener show, growing from 0 to expandedHeight.
            container.setVisibility(View.VISIBLE);
            this.animateHeader(true);
            arrowImage.setRotation(0);
            recommendedView.setPadding(0, padding, 0, 0);
        }
    }

    private void animateHeader(boolean isOpen) {
        ValueAnimator valueAnimator =  ValueAnimator.ofFloat(0f, 1f);
        // Always animates 0 to 1 over 300 ms; the listeners get isOpen and turn this into growing
        // or shrinking.
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new HeaderAnimationUpdateListener(this, isOpen));
        valueAnimator.addListener(new HeaderAnimatorListener(this, isOpen));
        valueAnimator.start();
    }
}
