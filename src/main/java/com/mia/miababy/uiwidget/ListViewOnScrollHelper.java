package com.mia.miababy.uiwidget;

import android.view.View;
import android.widget.AbsListView;

/**
 * Turns a list's scroll callbacks into up and down moves: down when earlier rows come into view
 * (the content moves down), up when later rows do.
 */
public class ListViewOnScrollHelper {

    public interface OnScrollUpDownListener {
        void onScrollUp(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollDown(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private final OnScrollUpDownListener mListener;
    private int mLastFirstVisibleItem;
    private int mLastTop;

    public ListViewOnScrollHelper(OnScrollUpDownListener listener) {
        mListener = listener;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        int top = first == null ? 0 : first.getTop();
        if (firstVisibleItem < mLastFirstVisibleItem || (firstVisibleItem == mLastFirstVisibleItem && top > mLastTop)) {
            mListener.onScrollDown(view, firstVisibleItem, visibleItemCount, totalItemCount);
        } else if (firstVisibleItem > mLastFirstVisibleItem || top < mLastTop) {
            mListener.onScrollUp(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        mLastFirstVisibleItem = firstVisibleItem;
        mLastTop = top;
    }
}
