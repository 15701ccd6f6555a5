/*
 * Tab bar with two or three tabs. The selected tab is marked by the selected state and by a slider
 * animated beneath it. The slider width is the display width divided by the number of tabs counted
 * as shown, recalculated whenever the middle or right tab is shown or hidden. A tap only changes
 * the selected state and calls that tab's listener, and only when it selects a different tab. The
 * switchTo methods set the index, the selection and the slider position for changes made from
 * code. Each tab's text can carry one span over a given range.
 */
package com.mia.miababy.uiwidget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

/**
 * Tab切换组件
 * 
 */
public class FloatTabView extends FrameLayout implements View.OnClickListener {

    /**
     * onClick switches on these ids, so they must be compile-time constants.
     */
    public static final int Left_Id = R.id.float_tab_left;
    public static final int Middle_Id = R.id.float_tab_middle;
    public static final int Right_Id = R.id.float_tab_right;

    /**
     * 0 for left, 1 for middle, 2 for right; only the switchTo methods set it, taps do not.
     */
    private int mCurrentTabIndex;
    /**
     * Null until the constructor selects the left tab; switchTab compares against it by reference.
     */
    private View mCurrentTab;
    /**
     * Decides whether the right tab's slider offset is two slider widths or one.
     */
    private boolean mHasMiddle;

    /**
     * Display width divided by the tab count in use, and also the step between slider positions.
     */
    private int mSliderWidth;

    protected View mSlider;
    protected TextView mLeft;
    protected TextView mRight;

    private TextView mMiddle;
    private View mCover;
    private OnClickListener mLeftListener;
    private OnClickListener mRightListener;
    private OnClickListener mMiddleListener;
    private View mBg;

    public FloatTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.float_tab, this);

        mBg = findViewById(R.id.float_tab_bg);
        mCover = findViewById(R.id.float_tab_cover);
        mSlider = findViewById(R.id.float_tab_slider);
        mLeft = (TextView) findViewById(R.id.float_tab_left);
        mMiddle = (TextView) findViewById(R.id.float_tab_middle);
        mRight = (TextView) findViewById(R.id.float_tab_right);

        mLeft.setOnClickListener(this);
        mMiddle.setOnClickListener(this);
        mRight.setOnClickListener(this);

        // Starts with the left tab selected and the slider sized for two tabs; the middle and
        // right setters change the width later.
        switchTab(mLeft);
        this.adjustSliderWidth(2);
        // Because initView is called from the constructor, an override runs before the subclass's
        // own field initialisers.
        initView();
    }

    /** Hook for variants to restyle the tabs once they are inflated. */
    public void initView() {
    }

    public FloatTabView(Context context) {
        this(context, null);
    }

    public View getLeftView() {
        return mLeft;
    }

    public View getRightView() {
        return mRight;
    }

    private void adjustSliderWidth(int count){
        this.getContext();
        // Example: a 1080px display with three tabs gives a 360px slider.
        mSliderWidth = UiUtils.getDisplayWidth() / count;
        // Changes the slider's existing layout params in place, then requestLayout applies the new
        // width.
        mSlider.getLayoutParams().width = mSliderWidth;
        mSlider.requestLayout();
    }

    public void showCover(boolean isShow) {
        mCover.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setToFloat(){
        mBg.setSelected(true);
    }

    public void setLeftAction(int string_id, OnClickListener listener) {
        // With a null span the empty varargs skip span setup, so the text is set plain.
        setLeftAction(getContext().getString(string_id), listener, null);
    }

    public void setLeftAction(String text, OnClickListener listener, Object span, int... args) {
        SpannableString spanned = new SpannableString(text);
        // The span is applied only when it is non-null and exactly two ints (start, end) are
        // passed; ("Orders 3", l, span, 7, 8) styles only the "3".
        if (span != null && args.length == 2) {
            spanned.setSpan(span, args[0], args[1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mLeft.setText(spanned);
        this.mLeftListener = listener;
    }

    public void setMiddleAction(int string_id, OnClickListener listener) {
        setMiddleAction(getContext().getString(string_id), listener, null);
    }

    public void setMiddleAction(String text, OnClickListener listener, Object span, int... args) {
        // Setting a middle action also reveals the middle tab and resizes the slider for three
        // tabs.
        mMiddle.setVisibility(View.VISIBLE);
        SpannableString spanned = new SpannableString(text);
        if (span != null && args.length == 2) {
            spanned.setSpan(span, args[0], args[1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mMiddle.setText(spanned);
        mHasMiddle = true;
        mMiddleListener = listener;
        adjustSliderWidth(3);
    }

    public void setMiddleButtonVisible(boolean show){
        mMiddle.setVisibility(show ? View.VISIBLE : View.GONE);
        this.mHasMiddle = show;
        this.adjustSliderWidth(show ? 3 : 2);
    }

    public void setRightAction(String text, OnClickListener listener, Object span, int... args) {
        SpannableString spanned = new SpannableString(text);
        if (span != null && args.length == 2) {
            spanned.setSpan(span, args[0], args[1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mRight.setText(spanned);
        this.mRightListener = listener;
    }

    public void setRightAction(String text, OnClickListener listener) {
        this.setRightAction(text,  listener, null);
    }

    public void setRightAction(int text_id, OnClickListener listener) {
        this.setRightAction(getContext().getString(text_id), listener);
    }

    public void setRightButtonVisible(boolean visible){
        this.mRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Counts three tabs when the right tab is visible and two when it is hidden.
        this.adjustSliderWidth(visible ? 3 : 2);
    }

    /**
     * Returns false when the tab is already selected, which onClick uses to ignore repeat taps;
     * otherwise it moves the selected state from the old tab to the new one.
     */
    private boolean switchTab(View tabView) {
        if(tabView == mCurrentTab){
            return false;
        }

        if (mCurrentTab != null) {
            mCurrentTab.setSelected(false);
        }
        mCurrentTab = tabView;
        mCurrentTab.setSelected(true);
        return true;
    }

    private void playSliderAnimation(float destX){
        // translationX is animated from its current value to destX, so destX is an absolute offset
        // from the slider's laid-out position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mSlider, "translationX", destX);
        animator.setDuration(300);
        animator.start();
    }

    public int getCurrentTabIndex() {
        return mCurrentTabIndex;
    }

    public void switchToLeft(){
        mCurrentTabIndex = 0;
        this.switchTab(mLeft);
        this.playSliderAnimation(0);
    }

    public void switchToMiddle(){
        mCurrentTabIndex = 1;
        this.switchTab(mMiddle);
        this.playSliderAnimation(mSliderWidth);
    }

    public void switchToRight(){
        mCurrentTabIndex = 2;
        this.switchTab(mRight);
        // Example with a 360px slider and a middle tab: offset 720. Without a middle tab the
        // slider is 540px wide and the offset is 540.
        this.playSliderAnimation(mSliderWidth * (mHasMiddle ? 2 : 1));
    }

    private void invokeOnClickListener(View tabView, OnClickListener listener){
        if (listener != null) {
            listener.onClick(tabView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case Left_Id:
                // The listener is called only when the tap actually changed the selected tab.
                if (this.switchTab(mLeft)) this.invokeOnClickListener(mLeft, mLeftListener);
                break;
            case Middle_Id:
                if (this.switchTab(mMiddle)) this.invokeOnClickListener(mMiddle, mMiddleListener);
                break;
            case Right_Id:
                if (this.switchTab(mRight)) this.invokeOnClickListener(mRight, mRightListener);
                break;
        }
    }
}
