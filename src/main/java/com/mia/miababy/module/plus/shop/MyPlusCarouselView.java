/*
 * Cycles through a list of link entries inside a ViewSwitcher, with the timing driven by a handler
 * message. setData replaces the list, resets the position to zero and posts message 0 with no
 * delay. From there, the handler (built with this view) and the child views made by makeView do
 * the work. applyAnimations installs the fade animations loaded in the constructor, but only the
 * ones not already set.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusShopLinkInfo;

import java.util.ArrayList;

public class MyPlusCarouselView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * This is its own list: setData clears and refills it instead of keeping the caller's list.
     */
    ArrayList<PlusShopLinkInfo> links = new ArrayList<>();
    int index = 0;
    Handler handler = new CarouselHandler(this);
    CarouselListener listener;

    private Animation outAnimation;
    private Animation inAnimation;

    public MyPlusCarouselView(Context context) {
        this(context, null);
    }

    public MyPlusCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewSwitcher calls makeView from setFactory to build its two children, so the factory
        // must be set here before any switching.
        this.setFactory(this);

        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out);
    }

    public final void applyAnimations() {
        // The identity check skips re-setting animation objects that are already installed.
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }

        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    public final void setData(ArrayList<PlusShopLinkInfo> links, CarouselListener listener) {
        // A null list leaves the previous list, position, listener and pending messages untouched.
        if (links == null) {
            return;
        }

        this.listener = listener;

        this.links.clear();
        this.index = 0;
        this.links.addAll(links);

        // Dropping any pending message 0 first keeps repeated calls from queuing several cycles.
        // With an empty list nothing is posted again here.
        this.handler.removeMessages(0);
        if (!this.links.isEmpty()) {
            this.handler.sendEmptyMessageDelayed(0, 0);
        }
    }

    @Override
    public View makeView() {
        return new CarouselItemView(this, getContext());
    }
}
