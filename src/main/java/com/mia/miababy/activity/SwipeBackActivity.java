/*
 * Base FragmentActivity that lets a screen be swiped away through SwipeBackLayout, unless its
 * class carries the ActivityMarker annotation. onCreate decides whether swiping is on, and
 * onPostCreate attaches the layout. bindViewPager registers a page listener and a posted runnable
 * for a pager, and updateSwipeEnable allows swiping only at position 0.
 */
package com.mia.miababy.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.mia.miababy.uiwidget.SwipeBackLayout;

public class SwipeBackActivity extends FragmentActivity{
    SwipeBackLayout swipeLayout;
    private boolean swipeEnabled;

    public SwipeBackActivity() {
        super();
    }

    /** Swiping back stays enabled only at position 0. */
    void updateSwipeEnable(int position) {
        swipeLayout.setSwipeEnable(position == 0);
    }

    protected final void bindViewPager(ViewPager viewPager) {
        // Skipped when swiping is off, since swipeLayout is null then; call it after onCreate,
        // which sets swipeEnabled.
        if (viewPager == null || !this.swipeEnabled) {
            return;
        }
        viewPager.addOnPageChangeListener(new SwipeBackPageListener(this));
        viewPager.post(new PagerPostRunnable(this, viewPager));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns false when dispatch throws.
        boolean result = false;
        try {
            result = super.dispatchTouchEvent(ev);
        } catch(Throwable throwE) {
            // errors while dispatching touch events are swallowed
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Classes annotated with ActivityMarker keep their normal window and never build
        // swipeLayout.
        swipeEnabled = this.getClass().getAnnotation(ActivityMarker.class) == null;
        if (swipeEnabled) {
            // The window and decor backgrounds are cleared only for screens with swiping on.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setBackgroundDrawable(null);
            swipeLayout = new SwipeBackLayout(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipeEnabled) {
            // Attached here, after the subclass onCreate has set its content view.
            swipeLayout.attachToActivity(this);
        }
    }

}
