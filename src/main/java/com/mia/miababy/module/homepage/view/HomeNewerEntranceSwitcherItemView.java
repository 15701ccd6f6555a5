/*
 * Rotates product entries in groups of three through a ViewSwitcher. setData replaces the list,
 * rebuilds the two child views and posts message 0 to NewerEntranceHandler. showNextItems binds
 * the next group into the hidden child, swaps it in, and reschedules itself every 5 seconds when
 * there are more than three items. Each child is a SwitcherItemView holding three
 * HomeNewerItemView cells separated by 6 dp gaps.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.BrandShopPackageProductInfo;

import java.util.ArrayList;

public class HomeNewerEntranceSwitcherItemView extends ViewSwitcher implements ViewSwitcher.ViewFactory{
    /**
     * Owned copy of the caller's list. index counts the switches made, and the group shown is
     * index modulo getCount().
     */
    ArrayList<BrandShopPackageProductInfo> items = new ArrayList<BrandShopPackageProductInfo>();
    int index = 0;
    Handler handler = new NewerEntranceHandler(this);

    Animation inAnimation, outAnimation;

    public HomeNewerEntranceSwitcherItemView(Context context) {
        this(context, null);
    }

    public HomeNewerEntranceSwitcherItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFactory(this);

        this.inAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.headline_switcher_in);
        this.outAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.headline_switcher_out);
    }

    /**
     * Number of groups to cycle through. With 7 items this is 7/3 = 2, so groups start at 0 and 3
     * and the last item is not reached. With 2 items 2/3 is 0, so the count is 2, but index never
     * advances because there are not more than three items.
     */
    final int  getCount() {
        if(this.items == null) return 0;
        return this.items.size()/3 <= 0 ? this.items.size() : this.items.size()/3;
    }

    @Override
    public View makeView() {
        return new SwitcherItemView(this.getContext());
    }

    /**
     * A null list keeps the current rotation, while an empty list stops it.
     */
    public void setData(ArrayList<BrandShopPackageProductInfo> items) {
        if(items == null){
            return;
        }

        this.items.clear();
        this.index = 0;
        this.items.addAll(items);

        // Drops any pending step before restarting, so only one cycle runs.
        this.handler.removeMessages(0);
        if(!this.items.isEmpty()) {
            // reset returns the animator to its first-time state. removeAllViews followed by
            // setFactory builds two fresh children through makeView.
            this.reset();
            this.removeAllViews();
            this.setFactory(this);
            this.handler.sendEmptyMessageDelayed(0, 0);
        }
    }

    // Shows the next group of three items and schedules the following switch
    static void showNextItems(HomeNewerEntranceSwitcherItemView view) {
        // Example with 7 items and index 3: 3 % 2 = 1, so firstIndex is 3, and items 3, 4 and 5
        // are bound.
        int firstIndex = view.index % view.getCount() * 3;
        int secondIndex = firstIndex + 1;
        int thirdIndex = secondIndex + 1;
        BrandShopPackageProductInfo first = view.items.get(firstIndex);
        // A group short of three items leaves the missing cells null, and bindItems hides those
        // cells.
        BrandShopPackageProductInfo second = secondIndex >= view.items.size() ? null : view.items.get(secondIndex);
        BrandShopPackageProductInfo third = thirdIndex < view.items.size() ? view.items.get(thirdIndex) : null;
        ((SwitcherItemView) view.getNextView()).bindItems(first, third, second);
        // The first group is shown without the in and out animations. They are attached only from
        // the second switch on.
        if (view.index != 0) {
            if (view.getInAnimation() != view.inAnimation) {
                view.setInAnimation(view.inAnimation);
            }
            if (view.getOutAnimation() != view.outAnimation) {
                view.setOutAnimation(view.outAnimation);
            }
            view.showNext();
        } else {
            // On the first pass after setData the freshly built child at index 1 is the next view,
            // so it is shown directly.
            view.setDisplayedChild(1);
        }
        // With three or fewer items the single group stays put and no further step is scheduled.
        if (view.items.size() > 3) {
            view.index++;
            view.handler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    class SwitcherItemView extends LinearLayout{

        private HomeNewerItemView firstItem;
        private HomeNewerItemView secondItem;
        private HomeNewerItemView thirdItem;


        public SwitcherItemView(Context context) {
            super(context);
            this.setOrientation(LinearLayout.HORIZONTAL);

            // Weight 1 on each cell splits the row width evenly among the three cells.
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

            this.firstItem = new HomeNewerItemView(this.getContext());
            this.addView(this.firstItem, params);

            int size = UiUtils.dpToPx(6);
            // Plain 6 dp spacer views sit between the cells.
            this.addView(new View(this.getContext()), size, size);

            this.thirdItem = new HomeNewerItemView(this.getContext());
            this.addView(this.thirdItem, params);

            this.addView(new View(this.getContext()), size, size);
            this.secondItem = new HomeNewerItemView(this.getContext());
            this.addView(this.secondItem, params);
        }

        public final void bindItems(BrandShopPackageProductInfo first, BrandShopPackageProductInfo second, BrandShopPackageProductInfo third){

            // Null cells are INVISIBLE rather than GONE, so the remaining cells keep their
            // one-third widths. A null cell also keeps its old data.
            this.firstItem.setVisibility(first == null ? View.INVISIBLE : View.VISIBLE);
            this.secondItem.setVisibility(second == null ? View.INVISIBLE : View.VISIBLE);
            this.thirdItem.setVisibility( third ==null ? View.INVISIBLE : View.VISIBLE);
            this.requestLayout();
            if(first != null) {
                this.firstItem.setData(first);
            }
            if(second != null) {
                this.secondItem.setData(second);
            }
            if(third != null) {
                this.thirdItem.setData(third);
            }
        }
    }

}
