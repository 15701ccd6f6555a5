/*
 * Cycles brand shop backgrounds in a two-child ViewSwitcher whose children are BrandShopBgView
 * instances made by makeView. It keeps its own copy of the entries and a currentIndex. Moving
 * forward or back shifts the index, binds that entry into the hidden child and flips to it with
 * the left or right animation pair. Each index the callers move to must exist in items.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.mia.miababy.R;
import com.mia.miababy.model.BrandShopIntroductionInfo;

import java.util.ArrayList;

public class BrandShopSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Index of the displayed entry; setData keeps it, so new data must have an entry at this
     * position.
     */
    private int currentIndex = 0;
    private ArrayList<BrandShopIntroductionInfo> items = new ArrayList<BrandShopIntroductionInfo>();

    private Animation leftInAnimation;
    private Animation leftOutAnimation;
    private Animation rightInAnimation;
    private Animation rightOutAnimation;

    public BrandShopSwitcherView(Context context) {
        this(context, null);
    }

    public BrandShopSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both children are built here through makeView; getCurrentView and getNextView depend on
        // this.
        this.setFactory(this);

        // All four animations keep the durations from their resources.
        this.leftInAnimation   = AnimationUtils.loadAnimation(this.getContext(), R.anim.brand_shop_bg_switcher_left_in);
        this.leftOutAnimation  = AnimationUtils.loadAnimation(this.getContext(), R.anim.brand_shop_bg_switcher_left_out);
        this.rightInAnimation  = AnimationUtils.loadAnimation(this.getContext(), R.anim.brand_shop_bg_switcher_right_in);
        this.rightOutAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.brand_shop_bg_switcher_right_out);
    }

    public void setData(ArrayList<BrandShopIntroductionInfo> data) {
        // Null or empty data leaves the current items and views untouched.
        if (data != null && !data.isEmpty()) {
            items.clear();
            items.addAll(data);
            ((BrandShopSwitcherItemView)this.getCurrentView()).bind(this.items.get(currentIndex));
        }
    }

    public final void showNextItem() {
        currentIndex++;
        // Set only when another pair is in use, for example right after showPreviousItem.
        if (this.getInAnimation() != this.leftInAnimation) {
            this.setInAnimation(this.leftInAnimation);
        }
        if (this.getOutAnimation() != this.leftOutAnimation) {
            this.setOutAnimation(this.leftOutAnimation);
        }
        ((BrandShopSwitcherItemView)this.getNextView()).bind(this.items.get(currentIndex));
        this.showNext();
    }

    public final void showPreviousItem() {
        currentIndex--;
        if (this.getInAnimation() != this.rightInAnimation) {
            this.setInAnimation(this.rightInAnimation);
        }
        if (this.getOutAnimation() != this.rightOutAnimation) {
            this.setOutAnimation(this.rightOutAnimation);
        }
        ((BrandShopSwitcherItemView)this.getNextView()).bind(this.items.get(currentIndex));
        this.showPrevious();
    }

    /**
     * Each child is a BrandShopBgView, so the casts to BrandShopSwitcherItemView hold.
     */
    @Override
    public View makeView() {
        return new BrandShopBgView(getContext());
    }
}
