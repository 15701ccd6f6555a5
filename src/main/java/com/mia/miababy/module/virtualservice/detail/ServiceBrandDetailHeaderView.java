/*
 * A header that pages through brand items in a ViewPager, with a title and an n/total counter laid
 * over its bottom edge. setData stores the items, sets the pager adapter again and jumps to a
 * start page. The pager adapter and the page-change listener are both given this view and map
 * pager positions to real positions. Auto-play posts message 0 on a Handler every playInterval
 * milliseconds, and handleMessage turns one page and posts again. Touch pauses and resumes it, and
 * attaching to or detaching from the window starts or stops it.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

import java.util.List;
import java.util.Locale;

public class ServiceBrandDetailHeaderView extends FrameLayout implements Handler.Callback{

	private ViewPager viewPager;
    /**
     * Delay in milliseconds between automatic page turns, 5000 by default.
     */
    private long playInterval = 5000;
    private TextView brandTitle;
    private TextView counterText;

    private Handler handler;

    /**
     * Set by setStrategy; it is package-private, so the pager adapter in this package can read it.
     */
    PageViewCreator strategy;

    boolean loopSlide;
    boolean autoPlay;
    ServiceBrandPagerAdapter pagerAdapter;
    List<?> data;

	public ServiceBrandDetailHeaderView(Context context) {
		this(context, null);
	}

	public ServiceBrandDetailHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ServiceBrandDetailHeaderView(Context context, AttributeSet attrs,
                                        int defStyle) {
        super(context, attrs, defStyle);

        viewPager = new ViewPager(context);
        addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The overlay is added after the pager, so it is drawn on top of it, pinned to the bottom.
        FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        final View view = inflate(context, R.layout.service_brand_head_view, null);
        addView(view, params);

        brandTitle = (TextView) view.findViewById(R.id.brand_title_text);
        counterText = (TextView) view.findViewById(R.id.brand_counter_text);

        pagerAdapter = new ServiceBrandPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // With no Looper given, the handler delivers to handleMessage on the thread that built
        // this view.
        handler = new Handler(this);

        viewPager.addOnPageChangeListener(new ServiceBrandPageChangeListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses while the finger is down or moving and restarts the full interval on release or
        // cancel, so the timer does not turn a page mid-gesture. The event is still passed on.
        int actionMasked = ev.getAction();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
                startAutoPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
            case MotionEvent.ACTION_MOVE:
                stopAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setBrandTitle(CharSequence text){
        this.brandTitle.setText(text);
    }

    final void updateIndicator(int position){
        final int realPosition = pagerAdapter.getRealPosition(position);
        // The real position is 0-based, so a real position of 2 with 4 items shows 3/4.
        // Locale.CHINA fixes the number format.
        String counterTxt = String.format(Locale.CHINA,"%d/%d",realPosition+1,pagerAdapter.getRealCount());
        this.counterText.setText(counterTxt);

    }

    private void setCurrentItem(int position){
        // The counter is updated before the animated turn begins.
        updateIndicator(position);
        this.viewPager.setCurrentItem(position,true);
    }

    public final void startAutoPlay(){
        // Clears any pending tick first, so repeated calls from attach, touch release and setData
        // keep a single message queued.
        stopAutoPlay();
        // No tick is posted when autoPlay is off or the adapter has one page or fewer.
        if (this.autoPlay && this.pagerAdapter.getCount() > 1){
            this.handler.sendEmptyMessageDelayed(0,this.playInterval);
        }
    }

    public final void stopAutoPlay(){
        this.handler.removeMessages(0);
    }

    public void setLoopSlide(boolean loop){
        this.loopSlide = loop;
    }

    public void setAutoPlay(boolean autoPlay){
        this.autoPlay = autoPlay;
    }

    public void setPlayInterval(long playInterval){
        this.playInterval = playInterval;
    }

    public void setStrategy(PageViewCreator strategy) {
        this.strategy = strategy;
    }

    public void setData(List<? extends Object> data) {
        this.data = data;
        viewPager.setAdapter(pagerAdapter);

        int startIndex = 0;
        if (this.autoPlay || this.loopSlide) {
            // With looping or auto-play, the pager starts at realCount × 1000; for example, 3
            // items start at page 3000. With neither flag, it starts at page 0.
            startIndex += this.pagerAdapter.getRealCount()*1000;
        }
        viewPager.setCurrentItem(startIndex, true);

        startAutoPlay();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Wraps to 0 after the adapter's last page; for example, with 10 pages, moving from page 9
        // goes to 0. startAutoPlay's more-than-one-page check keeps the divisor nonzero.
        int nextIndex = (this.viewPager.getCurrentItem()+1)%this.pagerAdapter.getCount();
        setCurrentItem(nextIndex);
        // Posts itself again, so the tick repeats until stopAutoPlay removes it.
        this.handler.sendEmptyMessageDelayed(0,this.playInterval);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick so the handler no longer turns pages while the view is out of the window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int measureSpecMode = MeasureSpec.getMode(heightMeasureSpec);
	    final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
	    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // With no usable height, for example 0 under an unspecified spec, the height falls back to
        // the width, making a square bound.
        if (heightSize <= 0) {
        	heightSize = widthSize;
        }

	    int maxHeight = 0;
	    int count = getChildCount();
	    for (int i = 0; i < count; i++) {
	        View child = getChildAt(i);
	        // Each child gets exactly the full width and at most heightSize. For example, a width
	        // of 1080 with no height lets children grow up to 1080, and this view takes the
	        // tallest child unless the height spec is EXACTLY.
	        child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
	        		MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST));
	        maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
	    }

	    setMeasuredDimension(widthSize, measureSpecMode == MeasureSpec.EXACTLY ? heightSize : maxHeight);
    }

    /** Makes the page view that shows one data item. */
    public interface PageViewCreator {
        /**
         * Called with one element of the data; returns the view for that page.
         */
        View createPageView(Object data);
    }
}
