/*
 * View switcher that rotates through a user's groupon sub-groups two at a time. updateTips copies
 * the list, resets index, rebuilds the two child views through the factory and posts the first
 * message to SwitcherHandler. That handler reads subGroups, index, getCount and handler from here,
 * binds the next SwitcherItemView and schedules further pages. The in and out animations are
 * loaded once, and applyAnimations attaches them.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.mia.miababy.R;
import com.mia.miababy.model.MYGrouponModularInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

import java.util.ArrayList;

public class itemGrouponTipSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private Animation inAnimation;
    private Animation outAnimation;

    /**
     * subGroups, index and handler are package-visible so SwitcherHandler can read and advance
     * them.
     */
    ArrayList<MYGrouponModularInfo.UserSubGroupInfo> subGroups = new ArrayList<MYGrouponModularInfo.UserSubGroupInfo>();
    private String source;
    private ThemeStyle theme;
    int index = 0;
    Handler handler = new SwitcherHandler(this);

    public itemGrouponTipSwitcherView(Context context) {
        this(context, null);
    }

    public itemGrouponTipSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFactory(this);
        inAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.headline_switcher_in);
        outAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.headline_switcher_out);
    }

    // Number of pages; each page shows two entries.
    final int getCount() {
        // An empty list still yields 1 page, since (0 + 1) / 2 is 0.
        if (subGroups == null) {
            return 0;
        }
        // Halving rounded up: 5 entries give 3 pages, the last with one entry, and 1 entry gives 1 page.
        return (subGroups.size() + 1) / 2 <= 0 ? 1 : (subGroups.size() + 1) / 2;
    }
    /**
     * setFactory calls makeView to build the two children that the switcher alternates between.
     */
    @Override
    public View makeView() {
        return new SwitcherItemView(this.getContext());
    }

    class SwitcherItemView extends LinearLayout {

        private ItemGrouponTipItemView leftItem;
        private ItemGrouponTipItemView rightItem;

        public SwitcherItemView(Context context) {
            super(context);
            // Left and right items are stacked vertically, and the lower one has hideLine applied.
            this.setOrientation(VERTICAL);
            leftItem = new ItemGrouponTipItemView(getContext());
            this.addView(leftItem);
            rightItem = new ItemGrouponTipItemView(getContext());
            rightItem.hideLine();
            this.addView(rightItem);
        }

        public final void bindItems(MYGrouponModularInfo.UserSubGroupInfo left, MYGrouponModularInfo.UserSubGroupInfo right) {
            // A null entry is hidden with GONE, so an odd last page shows only the top item.
            leftItem.setVisibility(left == null ? GONE : VISIBLE);
            rightItem.setVisibility(right == null ? GONE : VISIBLE);
            this.requestLayout();
            if(left != null) {
                leftItem.bind(left, source);
                leftItem.setTheme(theme);
            }
            if(right != null) {
                rightItem.bind(right, source);
                rightItem.setTheme(theme);
            }
        }
    }

    public final void updateTips(ArrayList<MYGrouponModularInfo.UserSubGroupInfo> userSubGroupInfoList, String source, ThemeStyle theme) {
        // A null list changes nothing, not even the running rotation.
        if(userSubGroupInfoList == null) return;
        this.source = source;
        this.theme = theme;
        subGroups.clear();
        index = 0;
        subGroups.addAll(userSubGroupInfoList);
        // Pending rotation messages are cancelled before restarting, so an earlier chain does not
        // keep running alongside the new one.
        handler.removeMessages(0);
        // An empty list stops the rotation but leaves the current child views in place.
        if(subGroups.isEmpty()) return;
        // reset and removeAllViews clear the old pages, then setFactory builds two fresh
        // SwitcherItemViews, and the zero-delay message shows the first page.
        this.reset();
        this.removeAllViews();
        this.setFactory(this);
        handler.sendEmptyMessageDelayed(0, 0);
    }

    public final void applyAnimations() {
        // Each animation is set only when it is not already in place, so calling this for every
        // page does not reassign them.
        if (this.getInAnimation() != inAnimation) {
            this.setInAnimation(inAnimation);
        }
        if (this.getOutAnimation() != outAnimation) {
            this.setOutAnimation(outAnimation);
        }
    }
}
