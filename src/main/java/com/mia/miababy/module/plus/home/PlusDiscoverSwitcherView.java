/*
 * A ViewSwitcher that holds the list of Plus discover entries and creates its child views as
 * PlusDiscoverSwitcherItemView through the ViewFactory callback. setData replaces the list, resets
 * currentIndex and restarts switchHandler, which holds a reference to this view. applyAnimations
 * installs the in and out animations loaded in the constructor.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusRankList;

import java.util.ArrayList;

public class PlusDiscoverSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * items and currentIndex are package-visible so switchHandler can read them; setData resets
     * both together.
     */
    ArrayList<PlusRankList.PlusDiscoverInfo> items = new ArrayList<>();
    int currentIndex = 0;
    Handler switchHandler = new PlusDiscoverSwitcherHandler(this);
    private Animation inAnimation;
    private Animation outAnimation;

    public PlusDiscoverSwitcherView(Context context) {
        this(context, null);
    }

    public PlusDiscoverSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFactory(this);
        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_in);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_out);
    }

    @Override
    public View makeView() {
        return new PlusDiscoverSwitcherItemView(getContext());
    }

    /**
     * A null list is ignored and the current entries keep running. An empty list clears them and
     * leaves no message queued.
     */
    public void setData(ArrayList<PlusRankList.PlusDiscoverInfo> data) {
        if (data == null) {
            return;
        }

        items.clear();
        currentIndex = 0;
        items.addAll(data);
        // Any pending message 0 is removed before a new one is sent, so repeated setData calls
        // never stack up several messages.
        switchHandler.removeMessages(0);
        if (!items.isEmpty()) {
            switchHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * Sets each animation only when the switcher is not already using it, so repeated calls do not
     * reassign the same object.
     */
    public final void applyAnimations() {
        Animation in = getInAnimation();
        if (in != inAnimation) {
            this.setInAnimation(inAnimation);
        }
        Animation out = getOutAnimation();
        if (out != outAnimation) {
            this.setOutAnimation(outAnimation);
        }
    }
}
