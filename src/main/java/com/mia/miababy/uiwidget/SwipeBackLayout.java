/*
 * Adds swipe-right-to-close to an Activity by wrapping its content in a SlidingPaneLayout.
 * attachToActivity puts an empty view behind the activity's root view as the pane's first child,
 * moves the root view in as the sliding second child, and inserts this layout in its place. While
 * the pane slides, onPanelSlide stores the offset and redraws, and drawChild paints a left-edge
 * shadow that fades as the offset grows. onPanelOpened finishes the activity with no exit
 * animation. Private SlidingPaneLayout fields are written by reflection to remove the overhang and
 * to switch sliding on or off.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.miababy.R;

import java.lang.reflect.Field;

public class SwipeBackLayout extends FrameLayout implements
        SlidingPaneLayout.PanelSlideListener {

    private static final int FULL_ALPHA = 255;

    private boolean mIsSwipeEnable = true;
    private Drawable mShadowLeft;
    private SlidingPaneLayout mSlidingPaneLayout;
    private Rect mTmpRect;

    private float mSlideOffset;
    private Activity mActivity;

    public SwipeBackLayout(Context context) {
        super(context);
        mSlidingPaneLayout = new SlidingPaneLayout(context);
        mSlidingPaneLayout.setPanelSlideListener(this);
        // A transparent fade colour keeps the pane from tinting the view behind the content while
        // it slides.
        mSlidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
        addView(mSlidingPaneLayout);

        // Setting the private mOverhangSize to 0 lets the pane open across the full width; if the
        // lookup fails, the stack trace is printed and the default is kept.
        try {
            Field field = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            field.setAccessible(true);
            field.set(mSlidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mShadowLeft = getResources().getDrawable(R.drawable.swipe_back_shadow_left);
    }

    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowBackground});
        int background = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        View lastView = new View(getContext());
        lastView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Index 0 makes this empty view the fixed panel that the content slides away from.
        mSlidingPaneLayout.addView(lastView, 0);

        View decor = activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.findViewById(android.R.id.content);
        ViewGroup mainView = (ViewGroup) decorChild.getChildAt(0);
        // The root view gets the theme's window background only when it has none of its own, so
        // something is drawn beneath its content while it is dragged.
        if (mainView.getBackground() == null) {
            mainView.setBackgroundResource(background);
        }
        // The view must leave its current parent before addView, since an Android view can have
        // only one parent.
        decorChild.removeView(mainView);
        mSlidingPaneLayout.addView(mainView, 1);

        decorChild.addView(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reapplied after each measure, since the pane's own measuring can reset its slide flag
        // and would otherwise undo a disabled setting.
        setSwipeEnable(mIsSwipeEnable);
    }

    public void setSwipeEnable(boolean swipeEnabled) {
        try {
            mIsSwipeEnable = swipeEnabled;
            // The flag is stored before the reflective write, so onMeasure reapplies the requested
            // value even if this write throws.
            Field field = mSlidingPaneLayout.getClass().getDeclaredField("mCanSlide");
            field.setAccessible(true);
            field.set(mSlidingPaneLayout, swipeEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);

        boolean drawContent = child == mSlidingPaneLayout;
        // The shadow is drawn over the pane after it, and only while the content is partly slid.
        if (drawContent && mSlideOffset > 0) {
            drawShadow(canvas);
        }

        return result;
    }

    private void drawShadow(Canvas canvas) {
        if (mTmpRect == null) {
            mTmpRect = new Rect();
        }
        // Child 1 is the activity content moved in by attachToActivity; its hit rect gives the
        // left edge that the shadow's right edge is placed against.
        mSlidingPaneLayout.getChildAt(1).getHitRect(mTmpRect);
        mShadowLeft.setBounds(mTmpRect.left - mShadowLeft.getIntrinsicWidth(), mTmpRect.top, mTmpRect.left, mTmpRect.bottom);
        // Alpha falls from 255 at rest toward 0 when fully open; at an offset of 0.25 it is (int)
        // (0.75 * 255) = 191.
        mShadowLeft.setAlpha((int) ((1.0 - mSlideOffset) * FULL_ALPHA));
        mShadowLeft.draw(canvas);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        mSlideOffset = slideOffset;
        invalidate();
    }

    @Override
    public void onPanelOpened(View panel) {
        // mActivity is null until attachToActivity runs, so opening the pane then does nothing;
        // the 0,0 transition suppresses the exit animation, since the content has already slid
        // off.
        if (mActivity != null) {
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onPanelClosed(View panel) {
    }
}
