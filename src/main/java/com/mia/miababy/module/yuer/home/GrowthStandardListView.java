/*
 * A ListView that records drag direction from touch events and, through ListScrollListener, asks
 * its OnLoadMoreListener2 for earlier or later pages. It works in tip indexes: setSelection adds
 * the adapter's placeholder count, so setAdapter(GrowthStandardAdapter) must be called first.
 */
package com.mia.miababy.module.yuer.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class GrowthStandardListView extends ListView {

    public interface OnLoadMoreListener2 {
        /**
         * previous is true for the page before the first loaded tip and false for the page after
         * the last.
         */
        void onLoadMore(boolean previous);
    }

    private float lastTouchY;
    boolean isScrollingDown = true;
    OnLoadMoreListener2 loadMoreListener;

    GrowthStandardAdapter adapter;

    public GrowthStandardListView(Context context) {
        super(context);
        this.initScrollListener();
    }

    public GrowthStandardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initScrollListener();
    }

    public GrowthStandardListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initScrollListener();
    }

    public void setOnLoadMoreListenter(OnLoadMoreListener2 listener) {
        this.loadMoreListener = listener;
    }

    private void initScrollListener() {
        this.setOnScrollListener(new ListScrollListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // lastTouchY only changes on ACTION_DOWN, so direction is measured from where the
                // finger went down: a finger now higher than that point counts as scrolling down.
                if (this.lastTouchY > ev.getY()) {
                    this.isScrollingDown = true;
                }  else  {
                    this.isScrollingDown = false;
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * This overload keeps a typed reference for setSelection and the scroll listener; a
     * ListAdapter passed to the inherited method leaves it null.
     */
    public void setAdapter(GrowthStandardAdapter adapter)
    {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    @Override
    public void setSelection(int position)
    {
        super.setSelection(position + this.adapter.getPlaceholderCount());
    }
}
