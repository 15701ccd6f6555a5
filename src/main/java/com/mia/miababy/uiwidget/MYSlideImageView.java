package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A pager of slides built by a {@link Strategy}, one data item per slide (or rowCount items side by
 * side), with page dots, optional endless looping and optional auto play. While looping, pager
 * positions run past the data size: a page listener maps them back with position % size.
 */
public class MYSlideImageView extends FrameLayout implements Handler.Callback {

    /**
     * Makes the view of one data item; position is the item's index in the data.
     */
    public interface Strategy {
        View instantiateItem(Context context, Object data, int position);
    }

    private static final int MSG_NEXT_PAGE = 1;
    private static final long AUTO_PLAY_INTERVAL_MS = 4000L;
    ///< 循环时总页数是实际页数的倍数，从中间开始，两个方向都能滑
    private static final int LOOP_MULTIPLE = 1000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(this);
    private final SlideAdapter mAdapter = new SlideAdapter();

    private List<?> mData;
    private Strategy mStrategy;
    private boolean mLoopSlide;
    private boolean mAutoPlay;
    private boolean mResumed = true;
    private int mRowCount = 1;
    private int mIndicatorFillColor = 0xFFFFFFFF;

    public MYSlideImageView(Context context) {
        this(context, null);
    }

    public MYSlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYSlideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(mIndicator, params);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setStrategy(Strategy strategy) {
        mStrategy = strategy;
    }

    /**
     * Shows data from its first slide and restarts auto play.
     */
    public void setData(List<?> data) {
        mData = data;
        mAdapter.notifyDataSetChanged();
        buildIndicator();
        int pages = getPageCount();
        mViewPager.setCurrentItem(mLoopSlide && pages > 1 ? pages * (LOOP_MULTIPLE / 2) : 0, false);
        updateIndicator(mViewPager.getCurrentItem());
        scheduleAutoPlay();
    }

    public int getDataCount() {
        return mData == null ? 0 : mData.size();
    }

    private int getPageCount() {
        return (getDataCount() + mRowCount - 1) / mRowCount;
    }

    public void setLoopSlide(boolean loopSlide) {
        mLoopSlide = loopSlide;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        scheduleAutoPlay();
    }

    /**
     * Items shown side by side on one slide.
     */
    public void setRowCount(int rowCount) {
        mRowCount = Math.max(1, rowCount);
    }

    public void setIndicatorVisible(int visibility) {
        mIndicator.setVisibility(visibility);
    }

    public void setIndicatorFillColor(int color) {
        mIndicatorFillColor = color;
        updateIndicator(mViewPager.getCurrentItem());
    }

    public void setIndicatorBottomMargin(int bottomMargin) {
        ((LayoutParams) mIndicator.getLayoutParams()).bottomMargin = bottomMargin;
        mIndicator.requestLayout();
    }

    /**
     * Padding around the slides; the neighbouring slides show in it.
     */
    public void setPagePadding(int left, int top, int right, int bottom) {
        mViewPager.setPadding(left, top, right, bottom);
        mViewPager.setClipToPadding(false);
    }

    public void setPageMargin(int margin) {
        mViewPager.setPageMargin(margin);
    }

    public void setViewPagerListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void onResume() {
        mResumed = true;
        scheduleAutoPlay();
    }

    public void onPause() {
        mResumed = false;
        mHandler.removeMessages(MSG_NEXT_PAGE);
    }

    private void scheduleAutoPlay() {
        mHandler.removeMessages(MSG_NEXT_PAGE);
        if (mAutoPlay && mResumed && getPageCount() > 1) {
            mHandler.sendEmptyMessageDelayed(MSG_NEXT_PAGE, AUTO_PLAY_INTERVAL_MS);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        int next = mViewPager.getCurrentItem() + 1;
        if (next >= mAdapter.getCount()) {
            next = 0;
        }
        mViewPager.setCurrentItem(next, true);
        scheduleAutoPlay();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeMessages(MSG_NEXT_PAGE);
        super.onDetachedFromWindow();
    }

    /**
     * One dot per slide; a single slide shows none.
     */
    private void buildIndicator() {
        mIndicator.removeAllViews();
        int pages = getPageCount();
        if (pages <= 1) return;
        for (int i = 0; i < pages; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            mIndicator.addView(dot, params);
        }
    }

    private void updateIndicator(int position) {
        int pages = mIndicator.getChildCount();
        if (pages == 0) return;
        int selected = position % pages;
        for (int i = 0; i < pages; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Unselected dots are the fill color at 40% opacity.
            dot.setColor(i == selected ? mIndicatorFillColor : (mIndicatorFillColor & 0x00FFFFFF) | 0x66000000);
            mIndicator.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private final class SlideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int pages = getPageCount();
            return mLoopSlide && pages > 1 ? pages * LOOP_MULTIPLE : pages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int page = position % getPageCount();
            View view;
            if (mRowCount == 1) {
                view = mStrategy.instantiateItem(getContext(), mData.get(page), page);
            } else {
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < mRowCount; i++) {
                    int index = page * mRowCount + i;
                    // A short last slide keeps empty cells so its items stay the same width.
                    View cell = index < mData.size() ? mStrategy.instantiateItem(getContext(), mData.get(index), index) : new View(getContext());
                    row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                }
                view = row;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // New data rebuilds every slide.
            return POSITION_NONE;
        }
    }
}
