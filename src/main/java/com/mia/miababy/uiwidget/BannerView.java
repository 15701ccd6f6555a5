/*
 * Shows a swipeable banner of pages built from a list of strings, with a row of indicator dots and
 * optional automatic advancing. A page is an image loaded from the string, or a view from an
 * ItemAdapter. setData stores the list, re-sets the adapter, picks the starting page, rebuilds the
 * dots and restarts the timer. When looping is on and there are at least two items, the adapter
 * reports Integer.MAX_VALUE pages and maps each pager index to a data index by modulo. Because of
 * this, pager indices and data indices differ, and getCurrentPosition converts one to the other.
 * SlideHandler advances one page per interval; touching the view pauses it, releasing the touch
 * resumes it, and detaching the view stops it.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class BannerView extends FrameLayout implements View.OnClickListener {

    /**
     * A width-to-height ratio of 1 makes the content square by default.
     */
    private static final float DEFAULT_CONTENT_RATIO = 1.0f;
    private static final int INDICATOR_DOT_COLOR_SELECTED = 0xFFFF89AD;
    private static final int INDICATOR_DOT_COLOR_NORMAL = 0x80D6D6D6;
    private static final int INDICATOR_GRAVITY = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

    private static final int DEFAULT_INTERVAL = 5000;
    /**
     * The same message id is used to post the advance message and to remove it, so that stop
     * cancels exactly these messages.
     */
    private static final int MESSAGE_WHAT = 0xEA;

    private static final int INDICATOR_DOT_SIZE = UiUtils.dpToPx(6.0f);
    private static final int INDICATOR_INNER_SPACE = UiUtils.dpToPx(6.0f);
    private static final int INDICATOR_MARGIN_BOTTOM = UiUtils.dpToPx(10.0f);

    /**
     * mData and mDataCount are set together only in setData; mDataCount is 0 when the list is
     * null.
     */
    List<String> mData;
    int mDataCount;

    // 是否自动循环播放
    private boolean mAutoPlay;
    /**
     * The adapter reads this in getCount; setData re-sets the adapter, which makes the pager pick
     * up the new page count.
     */
    boolean mLoopSlide;
    /**
     * Milliseconds between automatic advances; the default is 5000.
     */
    long mPlayInterval;
    // 内容部分圆角半径
    float mContentCornersRadius;

    // 指示器相关属性
    private float mIndicatorInnerSpace;
    private float mIndicatorDotSize;
    private int mIndicatorDotColorNormal;
    private int mIndicatorDotColorSelected;
    private Drawable mIndicatorDrawable;
    private Drawable mIndicatorDrawableDot;

    // 滑动的内容部分
    ViewPager mViewPager;
    // 指示器
    private LinearLayout mIndicator;

    private OnItemClickListener mOnItemClickListener;
    ItemAdapter mItemAdapter;

    SlideImageAdapter mAdapter;
    private SlideHandler mHandler;
    // the page the pager shows now
    View mCurrentItemView;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 读取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        mAutoPlay = typedArray.getBoolean(0, false);
        mLoopSlide = typedArray.getBoolean(1, false);
        mPlayInterval = typedArray.getInteger(2, DEFAULT_INTERVAL);
        mContentCornersRadius = typedArray.getDimension(3, 0.0f);
        float contentAspectRatio = typedArray.getFloat(4, DEFAULT_CONTENT_RATIO);
        float contentPageSpace = typedArray.getDimension(5, 0);
        boolean indicatorVisible = typedArray.getBoolean(6, true);
        mIndicatorInnerSpace = typedArray.getDimension(11, INDICATOR_INNER_SPACE);
        mIndicatorDotSize = typedArray.getDimension(7, INDICATOR_DOT_SIZE);
        mIndicatorDotColorNormal = typedArray.getColor(8, INDICATOR_DOT_COLOR_NORMAL);
        mIndicatorDotColorSelected = typedArray.getColor(9, INDICATOR_DOT_COLOR_SELECTED);
        // This is null when the attribute is absent, in which case the generated dot drawable is
        // used.
        mIndicatorDrawable = typedArray.getDrawable(10);
        typedArray.recycle();

        mIndicatorDrawableDot = makeIndicatorDrawableDot(mIndicatorDotColorNormal, mIndicatorDotColorSelected, mIndicatorDotSize);

        mViewPager = new ViewPager(context);
        // The pager is added before the indicator, so the FrameLayout draws the dots on top of the
        // pages.
        addView(mViewPager);
        mAdapter = new SlideImageAdapter(this);
        // There is no data yet, so getCount returns 0 until setData is called.
        mViewPager.setAdapter(mAdapter);

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = INDICATOR_GRAVITY;
        params.bottomMargin = INDICATOR_MARGIN_BOTTOM;
        addView(mIndicator, params);

        mHandler = new SlideHandler(this);

        // This must come after addView, because it edits the default layout parameters the pager
        // received there.
        setContentAspectRatio(contentAspectRatio);
        setContentPageSpace((int) contentPageSpace);
        setIndicatorVisible(indicatorVisible);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Taking the position modulo the data count keeps the dots in step with looped
                // pager indices.
                selectIndicatorWithPosition(position);
            }
        });
    }

    /**
     * Each dot gets its own drawable instance from the shared ConstantState, because a Drawable
     * tracks the state of only one view; without a ConstantState, the same object is returned.
     */
    private static Drawable copyDrawable(Drawable drawable) {
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState != null) {
            //noinspection ConstantConditions
            drawable = constantState.newDrawable();
        }
        return drawable;
    }

    private static GradientDrawable makeDotShape(int color, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        // The value passed as radius is also used as the width and height, so mIndicatorDotSize
        // sets the dot's full size.
        shape.setSize((int) radius, (int) radius);
        return shape;
    }

    private static StateListDrawable makeIndicatorDrawableDot(int normal, int selected, float radius) {
        StateListDrawable dotDrawable = new StateListDrawable();
        // The selected state is added first, because a StateListDrawable uses the first matching
        // entry and the empty state set matches every view.
        dotDrawable.addState(new int[]{android.R.attr.state_selected}, makeDotShape(selected, radius));
        dotDrawable.addState(new int[0], makeDotShape(normal, radius));
        return dotDrawable;
    }

    private void populateIndicatorFromPagerAdapter() {
        mIndicator.removeAllViews();


        // No dots are shown for zero items or for a single item.
        if (mDataCount < 2) return;

        Drawable dotDrawable = mIndicatorDrawable != null ? mIndicatorDrawable : mIndicatorDrawableDot;
        for (int i = 0; i < mDataCount; i++) {
            FrameLayout view = new FrameLayout(getContext());
            view.setBackgroundDrawable(copyDrawable(dotDrawable));
            // The dot views have no content, so with WRAP_CONTENT their size comes from the
            // background drawable.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only dots after the first get a left margin; three 6px dots with 6px spacing take up
            // 6+12+12 = 30px.
            if (i != 0) {
                params.leftMargin = (int) mIndicatorInnerSpace;
            }
            mIndicator.addView(view, params);
        }


        // The dot for the pager's current page is selected right away.
        if (mDataCount > 0) selectIndicatorWithPosition(mViewPager.getCurrentItem());
    }

    final void selectIndicatorWithPosition(int position) {
        // Example: pager index 7 with 3 items selects dot 1.
        position = position % mDataCount;
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            View child = mIndicator.getChildAt(i);
            child.setSelected(i == position);
            child.requestLayout();
        }
    }

    /**
     * Re-applies the background and spacing to the existing dots without changing how many there
     * are; the indicator setters call this.
     */
    private void updateIndicators() {
        Drawable dotDrawable = mIndicatorDrawable != null ? mIndicatorDrawable : mIndicatorDrawableDot;
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            View child = mIndicator.getChildAt(i);
            child.setBackgroundDrawable(copyDrawable(dotDrawable));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            params.leftMargin = (i != 0 ? (int) mIndicatorInnerSpace : 0);
            child.requestLayout();
        }
    }

    // 手指触摸时暂停循环播放
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Press and drag cancel the pending advance, and release or cancel schedule it again.
        // start still checks mAutoPlay, and the event is always passed on.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public int getDataCount() {
        return mDataCount;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    // index of the shown item in the data
    public int getCurrentPosition() {
        // The result is the data index, not the pager index, and is 0 when there is no data.
        return mDataCount > 0 ? mViewPager.getCurrentItem() % mDataCount : 0;
    }

    public View getCurrentItemView() {
        return mCurrentItemView;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the data index that instantiateItem set.
        int index = (Integer) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(index);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending message ends the handler's self-rescheduling chain.
        stop();
        super.onDetachedFromWindow();
    }

    public void setAutoPlay(boolean autoPlay) {
        // This takes effect at the next start, which setData and touch release both call.
        mAutoPlay = autoPlay;
    }

    /**
     * 设置内容高度的横纵比例
     *
     * @param ratio width / height
     */
    public void setContentAspectRatio(float ratio) {
        LayoutParams contentParams = (LayoutParams) mViewPager.getLayoutParams();
        // Height is computed from the screen width minus the pager's margins; for example, a
        // 1080px screen with no margins and a ratio of 2 gives a height of 540px.
        int contentWidth = UiUtils.getScreenWidth() - contentParams.leftMargin - contentParams.rightMargin;
        contentParams.height = (int) (1.0 * contentWidth / ratio);
        mViewPager.requestLayout();
    }

    public void setContentCornersRadius(float radius) {
        // Only instantiateItem reads this, so it applies to pages created afterwards.
        mContentCornersRadius = radius;
    }

    public void setContentOffset(int left, int top, int right, int bottom) {
        LayoutParams contentParams = (LayoutParams) mViewPager.getLayoutParams();
        contentParams.leftMargin = left;
        contentParams.topMargin = top;
        contentParams.rightMargin = right;
        contentParams.bottomMargin = bottom;
        mViewPager.requestLayout();
    }

    public void setContentPagePadding(int left, int top, int right, int bottom) {
        mViewPager.setPadding(left, top, right, bottom);
        // Turning off clipping lets neighbouring pages show inside the padding.
        mViewPager.setClipToPadding(false);
    }

    public void setContentPageSpace(int space) {
        mViewPager.setPageMargin(space);
    }

    public void setContentVisible(boolean visible) {
        mViewPager.setVisibility(visible ? VISIBLE : GONE);
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCurrentItem(int item) {
        // In loop mode, item is a pager index, not a data index.
        mViewPager.setCurrentItem(item);
    }

    public void setData(List<String> data) {
        mData = data;
        mDataCount = mData != null ? mData.size() : 0;
        // Re-setting the adapter makes the pager drop its old pages and read getCount again.
        mViewPager.setAdapter(mAdapter);

        if (mDataCount > 0) {
            if (mLoopSlide) {
                // Looping starts near the middle of the page range, at a multiple of the data
                // count, so that the first item shows with room to swipe both ways. For example,
                // with 4 items, 2147483647/2 = 1073741823, and 1073741823 - 3 = 1073741820, which
                // maps to data index 0.
                int n = mAdapter.getCount() / 2;
                int index = n - n % mDataCount;
                mViewPager.setCurrentItem(index);
            } else {
                mViewPager.setCurrentItem(0);
            }
        }
        // The dots are built after the current page is set, so the right dot is selected.
        populateIndicatorFromPagerAdapter();

        start();
    }

    public void setDataCountOnly(int count) {
        // Every entry is null, so with no ItemAdapter the image loader gets null for each page.
        setData(Arrays.asList(new String[count]));
    }

    public void setIndicatorDotColor(int colorNormal, int colorSelected) {
        mIndicatorDotColorNormal = colorNormal;
        mIndicatorDotColorSelected = colorSelected;
        // The generated dot is used only while no custom indicator drawable is set.
        mIndicatorDrawableDot = makeIndicatorDrawableDot(mIndicatorDotColorNormal, mIndicatorDotColorSelected, mIndicatorDotSize);
        updateIndicators();
    }

    public void setIndicatorDotSize(int size) {
        mIndicatorDotSize = size;
        mIndicatorDrawableDot = makeIndicatorDrawableDot(mIndicatorDotColorNormal, mIndicatorDotColorSelected, mIndicatorDotSize);
        updateIndicators();
    }

    public void setIndicatorDrawable(Drawable drawable) {
        mIndicatorDrawable = drawable;
        updateIndicators();
    }

    public void setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        params.gravity = gravity;
        mIndicator.requestLayout();
    }

    public void setIndicatorInnerSpace(float space) {
        mIndicatorInnerSpace = space;
        updateIndicators();
    }

    public void setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;
        mIndicator.requestLayout();
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setItemAdapter(ItemAdapter adapter) {
        mItemAdapter = adapter;
    }

    public void setLoopSlide(boolean loopSliding) {
        mLoopSlide = loopSliding;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setPlayInterval(long interval) {
        mPlayInterval = interval;
    }

    public void start() {
        // Calling stop first means repeated start calls never leave more than one advance message
        // pending.
        stop();
        // Auto play must be enabled and there must be more than one page.
        if (mAutoPlay && mAdapter.getCount() > 1) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT, mPlayInterval);
        }
    }

    public void stop() {
        mHandler.removeMessages(MESSAGE_WHAT);
    }

    public interface ItemAdapter {
        /**
         * 返回一个 {@link android.view.View} 实例
         * <p/>
         * 要求：
         * <ul>
         *     <li>一般情况下无需对返回的 {@link android.view.View} 设置宽高属性</li>
         *     <li>不能在此方法中设置 {@link android.view.View#setOnClickListener(android.view.View.OnClickListener)}</li>
         * </ul>
         *
         * @param position      Adapter 内容索引
         * @param parentContext 父容器Context
         * @param data          数据
         * @return 返回布局Item
         */
        View getItem(Context parentContext, String data, int position);
    }

    /**
     * Slide Item Click Listener
     */
    public interface OnItemClickListener {
        /**
         * 点击事件回调
         *
         * @param position 点击广告左右滑动位置
         */
        public void onItemClick(int position);
    }

    static class SlideHandler extends Handler {
        /**
         * The handler holds the banner weakly, so pending messages do not keep a detached view
         * alive.
         */
        WeakReference<BannerView> mWeakView;

        SlideHandler(BannerView banner) {
            mWeakView = new WeakReference<>(banner);
        }

        @Override
        public void handleMessage(Message msg) {
            BannerView banner = mWeakView.get();
            if (banner == null) return;

            // The next page wraps to 0 after the last one; in loop mode the count is
            // Integer.MAX_VALUE.
            int nextPosition = (banner.mViewPager.getCurrentItem() + 1) % banner.mAdapter.getCount();
            banner.mViewPager.setCurrentItem(nextPosition);

            // The handler reschedules itself each time, until stop removes the message or the
            // banner has been collected.
            sendEmptyMessageDelayed(MESSAGE_WHAT, banner.mPlayInterval);
        }
    }

    static class SlideImageAdapter extends PagerAdapter {
        private final BannerView banner;
        /**
         * One placeholder instance is shared by every image page this adapter creates.
         */
        private Drawable placeHolder = new ColorDrawable(0xfff0f0f0);

        SlideImageAdapter(BannerView banner) {
            this.banner = banner;
        }

        private int getRealCount() {
            return banner.mDataCount;
        }

        private int getRealPosition(int position) {
            // This requires at least one item; with no data, getCount is 0, so no pages are
            // created.
            return (position) % getRealCount();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this with the page that is currently primary, which keeps
            // mCurrentItemView up to date.
            banner.mCurrentItemView = (View) object;
        }

        @Override
        public int getCount() {
            int count = getRealCount();
            // Only two or more items loop; a single item keeps a count of 1, so it never scrolls
            // or auto-advances.
            if (count > 1 && banner.mLoopSlide) {
                count = Integer.MAX_VALUE;
            }
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            position = getRealPosition(position);
            String itemData = banner.mData != null ? banner.mData.get(position) : null;
            View contentView;
            if (banner.mItemAdapter == null) {
                SimpleDraweeView contentImageView = new SimpleDraweeView(container.getContext());
                contentImageView.getHierarchy().setPlaceholderImage(placeHolder);
                // Rounding is applied only for a positive radius.
                if (banner.mContentCornersRadius > 0) {
                    contentImageView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(banner.mContentCornersRadius));
                }

                ImageLoader.loadImage(itemData, contentImageView);
                contentView = contentImageView;
            } else {
                // Custom items receive the data for their position, as the default image path does.
                contentView = banner.mItemAdapter.getItem(container.getContext(), itemData, position);
                if (contentView == null) {
                    // The ItemAdapter must return a view for every position.
                    throw new RuntimeException("mItemAdapter.getItem() obtain a null view.");
                }
            }
            // After the modulo, position is the data index, and it is stored as the tag that
            // onClick reads. The banner sets the click listener here, for both page types.
            contentView.setTag(position);
            contentView.setOnClickListener(banner);
            container.addView(contentView);
            return contentView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == o;
        }
    }
}
