/*
 * Shows a list of rank entries two at a time in a ViewSwitcher, where each page is a horizontal
 * pair of rank item views built by makeView. setData copies the list, sets the position back to 0,
 * rebuilds the two switcher children and posts message 0 to a handler that was given this view.
 * What the handler then does is not visible here. getCount gives the number of pairs, and
 * applyAnimations installs the in and out animations that the constructor loaded.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.RankListItemInfo;

import java.util.ArrayList;

/**
 * Description : 需要做切换效果的item
 */
public class HomeModuleRankListSwitcherItemView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    ArrayList<RankListItemInfo> items = new ArrayList<RankListItemInfo>();
    /**
     * Position into items; setData sets it back to 0 whenever a non-null list arrives.
     */
    int index = 0;
    Handler handler = new RankListSwitcherHandler(this);
    private Animation inAnimation;
    private Animation outAnimation;

    public HomeModuleRankListSwitcherItemView(Context context) {
        this(context, null);
    }

    public HomeModuleRankListSwitcherItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting the factory makes ViewSwitcher create its two children through makeView straight
        // away.
        setFactory(this);
        // Both animations are loaded once here but not attached; applyAnimations attaches them.
        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_in);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_out);
    }

    /**
     * Number of pairs shown two at a time, rounded up, e.g. 5 items give 3 and 1 item gives 1. The
     * result is 0 only when the list is null.
     */
    final int getCount() {
        if (items == null) {
            return 0;
        }

        int count = (items.size() + 1) / 2;
        // An empty list gives (0 + 1) / 2 = 0, which this line lifts to 1.
        return count <= 0 ? 1 : count;
    }

    @Override
    public View makeView() {
        return new SwitcherItemView(getContext());
    }

    public void setData(ArrayList<RankListItemInfo> items) {
        if (items == null) {
            return;
        }

        // Copying into the field list keeps later changes to the caller's list from reaching this
        // view; a null argument has already returned and left the old data and any pending message
        // untouched.
        this.items.clear();
        this.index = 0;
        this.items.addAll(items);

        // Drops any pending message 0 so only the message posted below stays queued; with an empty
        // list nothing new is posted.
        handler.removeMessages(0);
        if (!this.items.isEmpty()) {
            reset();
            // removeAllViews drops the old pair views and setFactory builds two fresh ones through
            // makeView; without the second call the switcher would have no children.
            removeAllViews();
            setFactory(this);
            handler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * Compares by identity so the same Animation objects are not set again on every call.
     */
    public final void applyAnimations() {
        Animation inAnim = getInAnimation();
        if (inAnim != inAnimation) {
            setInAnimation(inAnimation);
        }

        Animation outAnim = getOutAnimation();
        if (outAnim != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    class SwitcherItemView extends LinearLayout {
        private HomeModuleRankListItemView leftItem;
        private HomeModuleRankListItemView rightItem;

        public SwitcherItemView(Context context) {
            super(context);
            this.setOrientation(HORIZONTAL);
            // One params object with zero width and weight 2 is shared by both sides, so they
            // split the row equally around the spacer.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2.0f);

            leftItem = new HomeModuleRankListItemView(getContext());
            this.addView(leftItem, layoutParams);

            // A 6 dp square empty view is the gap between the two items.
            int margin = UiUtils.dpToPx(6.0f);
            this.addView(new View(getContext()), margin, margin);

            rightItem = new HomeModuleRankListItemView(getContext());
            this.addView(rightItem, layoutParams);
        }

        /**
         * A null argument hides that side with GONE; the left side always gets rank style 1 and
         * the right side style 2.
         */
        public final void bindItems(RankListItemInfo leftItem, RankListItemInfo rightItem) {
            this.leftItem.setVisibility(leftItem == null ? GONE : VISIBLE);
            this.rightItem.setVisibility(rightItem == null ? GONE : VISIBLE);
            this.requestLayout();

            if (leftItem != null) {
                this.leftItem.setData(leftItem);
                this.leftItem.setRankStyle(1);
            }

            if (rightItem != null) {
                this.rightItem.setData(rightItem);
                this.rightItem.setRankStyle(2);
            }
        }
    }
}
