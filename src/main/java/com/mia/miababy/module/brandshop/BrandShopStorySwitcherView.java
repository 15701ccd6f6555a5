/*
 * Flips between brand story entries with a two-child ViewSwitcher whose children are
 * BrandShopStoryView instances from makeView. setData copies the list and binds the entry at
 * currentIndex into the visible child. showNextItem and showPreviousItem move currentIndex, bind
 * the new entry into the hidden child and animate it in, using the left pair going forward and the
 * right pair going back. Callers must keep currentIndex inside the list, since items.get throws
 * otherwise.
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

public class BrandShopStorySwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Position in items of the entry on screen; setData does not reset it, so a new list must
     * reach this index.
     */
    private int currentIndex = 0;
    private ArrayList<BrandShopIntroductionInfo> items = new ArrayList<BrandShopIntroductionInfo>();

    private Animation leftInAnimation;
    private Animation leftOutAnimation;
    private Animation rightInAnimation;
    private Animation rightOutAnimation;

    public BrandShopStorySwitcherView(Context context) {
        this(context, null);
    }

    public BrandShopStorySwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // setFactory creates both children through makeView, so it must come before any
        // getCurrentView or getNextView call.
        this.setFactory(this);

        this.leftInAnimation   = AnimationUtils.loadAnimation(this.getContext(), R.anim.brand_shop_bg_switcher_left_in);
        this.leftOutAnimation  = AnimationUtils.loadAnimation(this.getContext(), R.anim.brand_shop_bg_switcher_left_out);
        this.rightInAnimation  = AnimationUtils.loadAnimation(this.getContext(), R.anim.brand_shop_bg_switcher_right_in);
        this.rightOutAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.brand_shop_bg_switcher_right_out);

        // Only the incoming animations are set to 600 ms; the outgoing ones keep the durations
        // from their resources.
        this.leftInAnimation.setDuration(600);
        this.rightInAnimation.setDuration(600);
    }

    public void setData(ArrayList<BrandShopIntroductionInfo> data) {
        // A null or empty list is ignored and the earlier items stay.
        if (data != null && !data.isEmpty()) {
            items.clear();
            items.addAll(data);
            ((BrandShopSwitcherItemView)this.getCurrentView()).bind(this.items.get(currentIndex));
        }
    }

    public final void showNextItem() {
        currentIndex++;
        // The animation is replaced only when the other direction was used last, so repeated moves
        // one way reuse the current pair.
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
     * Both children are story views, which is why the casts to BrandShopSwitcherItemView hold.
     */
    @Override
    public View makeView() {
        return new BrandShopStoryView(getContext());
    }
}
