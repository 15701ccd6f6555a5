/*
 * ViewSwitcher that shows a tab's rank entries, each in a TopListColumnSwitchItemView created by
 * makeView. setData resets the entry list and index and posts message 0 to a
 * TopListColumnSwitchHandler built with this view. items, currentIndex and handler are
 * package-private and shared with code in this package. applyAnimations installs the in and out
 * animations loaded in the constructor.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.mia.miababy.R;
import com.mia.miababy.model.TopListColumnGatherTabData;

import java.util.ArrayList;

public class TopListColumnSwitchView extends ViewSwitcher implements ViewSwitcher.ViewFactory{
    ArrayList<TopListColumnGatherTabData.TopListColumnTabData> items = new ArrayList<>();
    int currentIndex = 0;
    Handler handler = new TopListColumnSwitchHandler(this);
    private Animation inAnimation;
    private Animation outAnimation;
    private SwitchListener listener;

    public TopListColumnSwitchView(Context context) {
        this(context, null);
    }

    public TopListColumnSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory makes the switcher call makeView right away for its two children.
        this.setFactory(this);
        this.inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_in);
        this.outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_out);
    }

    @Override
    public View makeView() {
        TopListColumnSwitchItemView view = new TopListColumnSwitchItemView(getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public final void setData(ArrayList<TopListColumnGatherTabData.TopListColumnTabData> data) {
        if (data == null) {
            return;
        }
        // Drops any listener, clears old entries and restarts at index 0 before copying the new
        // list.
        this.listener = null;

        this.items.clear();
        this.currentIndex = 0;

        this.items.addAll(data);
        // Any pending message 0 is removed before a new one is sent with no delay, so a repeated
        // setData does not leave two queued. An empty list sends none.
        this.handler.removeMessages(0);
        if (!this.items.isEmpty()) {
            this.handler.sendEmptyMessageDelayed(0, 0);
        }
    }

    public final void applyAnimations() {
        // The animations are assigned only when they are not already in place.
        if (getInAnimation() != this.inAnimation) {
            setInAnimation(this.inAnimation);
        }

        if (getOutAnimation() != this.outAnimation) {
            setOutAnimation(this.outAnimation);
        }
    }

    public interface SwitchListener{

    }
}
