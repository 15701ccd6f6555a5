/*
 * A WebView that reports each scroll change to an optional ScrollListener and decides when the
 * view two parent levels up may take over touches. On a single-pointer down it claims the gesture.
 * On move it hands the gesture back only once the last overscroll hit a horizontal edge, which
 * onOverScrolled stores in clampedX. Any other single-pointer action, such as up or cancel,
 * releases the gesture, while gestures with two or more pointers always stay with the page.
 */
package com.mia.miababy.module.webview;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public ScrollListener listener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.listener != null) {
            this.listener.onScrolled();
        }
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public static interface ScrollListener {
        void onScrolled();
    }

    private boolean clampedX = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new gesture starts unclamped, so the grandparent cannot take it over
                    // until the page actually reaches an edge.
                    this.clampedX = false;
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean allowInterceptTouchEvent = this.clampedX;
                    getParent().getParent().requestDisallowInterceptTouchEvent(!allowInterceptTouchEvent);
                    break;
                default:
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        this.clampedX = clampedX;
    }
}
