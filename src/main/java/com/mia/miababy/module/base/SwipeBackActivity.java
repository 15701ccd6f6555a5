/*
 * Activity base that turns on swipe-back unless the concrete class carries NoSwipeBack, a choice
 * made once in onCreate. When it is on, onCreate makes the window background transparent and
 * creates the SwipeBackLayout, and onPostCreate attaches that layout to the activity.
 * setViewPagerForSwipeBack then limits the gesture to the pager's first page through a page
 * listener and a posted runnable.
 */
package com.mia.miababy.module.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.mia.miababy.uiwidget.SwipeBackLayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class SwipeBackActivity extends AppCompatActivity {

    /** Activities carrying this annotation do not get swipe-back. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface NoSwipeBack {}

    private SwipeBackLayout mSwipeBackLayout;
    private boolean mSwipeBackEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag must be set before onActivityCreated, which does nothing when it is false.
        mSwipeBackEnable = isSwipeBackEnable();
        onActivityCreated();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any Throwable thrown while dispatching is swallowed, and the event is then reported as
        // not handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Throwable e) {}
        return false;
    }

    public void setViewPagerForSwipeBack(ViewPager viewPager) {
        if (viewPager == null || !mSwipeBackEnable) {
            return;
        }
        // The listener follows later page changes; the posted runnable sets the starting state on
        // a later UI pass, which covers a pager that opens past page 0.
        viewPager.addOnPageChangeListener(new SwipeBackPageChangeListener(this));
        viewPager.post(new SwipeBackPageRunnable(this, viewPager));
    }

    // Swipe-back is only allowed while the first page is shown.
    final void setSwipeBackEnable(int position) {
        // mSwipeBackLayout exists only when swipe-back is enabled, and setViewPagerForSwipeBack
        // checks that before wiring the callers of this method.
        mSwipeBackLayout.setSwipeEnable(position == 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (this.mSwipeBackEnable) {
            mSwipeBackLayout.attachToActivity(this);
        }
    }

    private boolean isSwipeBackEnable() {
        // getAnnotation can see NoSwipeBack because it has runtime retention; since it is not
        // @Inherited, a subclass of an annotated activity gets swipe-back unless it is annotated
        // itself.
        return this.getClass().getAnnotation(NoSwipeBack.class) == null;
    }

    private void onActivityCreated() {
        if (!mSwipeBackEnable) {
            return;
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(null);

        mSwipeBackLayout = new SwipeBackLayout(this);
    }
}
