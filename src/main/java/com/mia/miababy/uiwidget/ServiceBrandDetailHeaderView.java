/*
 * Shows a swipeable header of slides with a bottom bar holding a brand title and a "current/count"
 * indicator. The inner adapter builds each page through the caller's Strategy and caches views by
 * data index. When auto play or looping is on and there are at least two items, it reports
 * Integer.MAX_VALUE pages, and positions wrap by modulo. A Handler posts message 0 every play
 * interval to move to the next page. Touching, detaching or onPause removes that message, and
 * lifting the finger, attaching or onResume posts it again. setData reads the auto play and loop
 * flags, so set them first.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.util.TextFormatter;

import java.util.List;

public class ServiceBrandDetailHeaderView extends FrameLayout implements Handler.Callback {
    public static final int DEFAULT_HEIGHT  = 520;
    public static final int DEFAULT_WIDTH   = 720;

    SlideImageAdapter mAdapter;
    private ViewPager mViewPager;
    private TextView mTextIndicator;
    List<? extends Object> mData;
    boolean mAutoPlay;
    boolean mLoopSlide;
    private long mPlayInterval = DEFAULT_INTERVAL;
    private Handler mHandler;
    Strategy mStrategy;
    /**
     * Template filled by updateIndicator with the 1-based data index and the real item count.
     */
    private static String indicator = "{current}/{count}";
    /**
     * Delay in milliseconds, as handed to Handler.sendEmptyMessageDelayed.
     */
    private static final long DEFAULT_INTERVAL = 5000;
    private TextView mBrandTitle;

    /**
     * The adapter calls this with the mData element at the page's real index, then caches the
     * returned view and adds it to the pager.
     */
    public interface Strategy {
        /**
         * 实例化View对象
         * @return 返回ImageView或View的子类
         */
        View instantiateItem(Object data);
    }

    /**
     * getCount may report an inflated page count for endless swiping, while getRealCount gives the
     * number of data items.
     */
    public static abstract class InfinityPagerAdapter extends PagerAdapter {
        public abstract int getRealCount();
    }

    public ServiceBrandDetailHeaderView(Context context) {
        this(context, null);
    }

    public ServiceBrandDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceBrandDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.mAutoPlay = autoPlay;
    }

    public void setLoopSlide(boolean loopSlide) {
        this.mLoopSlide = loopSlide;
    }

    public void setPlayInterval(long playInterval) {
        this.mPlayInterval = playInterval;
    }

    private void createBottomInfo(Context context) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;

        View view = inflate(context, R.layout.service_brand_header_info, null);
        this.addView(view, params);
        mBrandTitle = (TextView) view.findViewById(R.id.brand_title);
        mTextIndicator = (TextView) view.findViewById(R.id.text_indicator);
    }

    private void init(Context context) {
        // The pager is added before the bottom bar, so the FrameLayout draws the bar on top of the
        // slides, anchored at the bottom.
        mViewPager = new ViewPager(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(mViewPager, params);
        createBottomInfo(context);

        mAdapter = new SlideImageAdapter(this);
        mViewPager.setAdapter(mAdapter);
        mHandler = new Handler(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // With an adapter count of Integer.MAX_VALUE the modulo leaves the position
                // unchanged, and updateIndicator reduces it to a data index. The zero check skips
                // the modulo at position 0.
                int firstPos = position;
                if (firstPos != 0) {
                    firstPos = firstPos % mAdapter.getCount();
                }

                updateIndicator(firstPos);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The indicator is updated before the smooth scroll starts, so the label changes at once on an
     * auto play step.
     */
    private void setCurrentItem(int position) {
        updateIndicator(position);
        mViewPager.setCurrentItem(position, true);
    }

    final void updateIndicator(int position) {
        // Example: 3 items at page 3004 gives 3004 % 3 = 1, so the label reads "2/3".
        int realPosition = mAdapter.getRealPosition(position);

        CharSequence text = TextFormatter.create(indicator).put("current", realPosition + 1).put("count", mAdapter.getRealCount()).build();

        mTextIndicator.setText(text);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger going down or moving stops auto play, so no page jump happens under the user.
        // Up or cancel restarts a full interval. The event is always passed on to super, so the
        // pager still scrolls.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                onPause();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onResume();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        onPause();
        super.onDetachedFromWindow();
    }

    /**
     * Width is taken exactly from the spec. A height spec of 0 falls back to the width as the
     * children's bound. Each child is measured at the exact width with that AT_MOST height. Unless
     * the height mode is EXACTLY, this view takes the tallest child's height. Example: width 720
     * with an unspecified 0 height gives a bound of 720, and a tallest child of 520 yields
     * 720x520.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int childWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (height <= 0) height = childWidthSize;

        int childHeightSize = 0;
        int cc = getChildCount();

        for (int i = 0; i < cc; i++) {
            View childView = getChildAt(i);
            int widthSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            childView.measure(widthSpec, heightSpec);
            childHeightSize = Math.max(childHeightSize, childView.getMeasuredHeight());
        }

        if (mode != MeasureSpec.EXACTLY) height = childHeightSize;

        setMeasuredDimension(childWidthSize, height);
    }

    /**
     * Removes only the pending auto play tick, which is message 0.
     */
    public void onPause() {
        mHandler.removeMessages(0);
    }

    public void onResume() {
        // Clearing first keeps at most one tick pending, however often this is called. A tick is
        // posted only with auto play on and more than one page.
        onPause();
        if (mAutoPlay && mAdapter.getCount() > 1) {
            mHandler.sendEmptyMessageDelayed(0, mPlayInterval);
        }
    }

    public boolean handleMessage(Message msg) {
        int numItem = mAdapter.getCount();
        // Example: 3 items with no looping at page 2 gives (2+1) % 3 = 0, which jumps back to the
        // first page. The method then re-posts itself, so ticks continue until onPause removes
        // them.
        int nextPosition = (mViewPager.getCurrentItem() + 1) % numItem;
        setCurrentItem(nextPosition);
        mHandler.sendEmptyMessageDelayed(0, mPlayInterval);
        return true;
    }

    public void setData(List<? extends Object> data) {
        setData(data, 0);
    }

    public void setData(List<? extends Object> data, int position) {
        this.mData = data;

        // Setting the adapter again makes the pager rebuild its pages from the new mData and
        // re-read getCount.
        mViewPager.setAdapter(mAdapter);
        int from = position;

        // Starting 1000 rounds in lets the user swipe backwards at once while showing the same
        // item. Example: 4 items, position 1 gives 1 + 4000 = 4001, and 4001 % 4 = 1.
        if (mAutoPlay || mLoopSlide) {
            int size = mAdapter.getRealCount();
            from += 1000 * size;
        }

        mViewPager.setCurrentItem(from, true);

        // Restarts the auto play timer using the new page count.
        onResume();
    }

    public class SlideImageAdapter extends InfinityPagerAdapter {
        /**
         * Holds one view per data index, shared by every page position that maps to that index.
         */
        private SparseArray<View> mCache = new SparseArray<View>();
        final ServiceBrandDetailHeaderView headerView;

        public SlideImageAdapter(ServiceBrandDetailHeaderView header) {
            this.headerView = header;

        }

        final int getRealPosition(int position) {
            return position % getRealCount();
        }

        @Override
        public int getCount() {
            int count = headerView.mData == null ? 0 : headerView.mData.size();
            // Example: 5 items with looping gives Integer.MAX_VALUE. 1 item gives 1 whatever the
            // flags are.
            return count > 1 && (headerView.mAutoPlay || headerView.mLoopSlide) ? Integer.MAX_VALUE : count;
        }

        @Override
        public int getRealCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = null;
            if (headerView.mStrategy != null) {
                int realPosition = getRealPosition(position);
                view = mCache.get(realPosition);

                // A cached view is reused only while detached. With 2 items looping, neighbouring
                // pages can both map to index 1, so the second gets a fresh view that replaces the
                // cache entry.
                if (view == null || view.getParent() != null) {
                    view = headerView.mStrategy.instantiateItem(headerView.mData.get(realPosition));
                    mCache.put(realPosition, view);
                }

                // A view's own layout params are kept, and the default is full width with wrapped
                // height.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                container.addView(view, params);
            }

            // With no strategy set, nothing is added to the container and null is returned as the
            // page key.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view stays cached and has no parent again, so instantiateItem can reuse
            // it.
            container.removeView((View) object);
        }
    }

    public void setStrategy(Strategy strategy) {
        this.mStrategy = strategy;
    }

    public void setBrandTitle(CharSequence text) {
        this.mBrandTitle.setText(text);
    }
}
