package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The row at the end of a list while its next page loads: a spinner and a line of text, or the
 * text of a failed load (tap to retry).
 */
public class PullToRefreshLoadMoreView extends LinearLayout {
    private final ProgressBar mProgressBar;
    private final TextView mText;

    public PullToRefreshLoadMoreView(Context context) {
        this(context, null);
    }

    public PullToRefreshLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(padding * 2, padding * 2));
        mText = new TextView(context);
        mText.setPadding(padding, 0, 0, 0);
        addView(mText);
        showLoading();
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mText.setText("\u6b63\u5728\u52a0\u8f7d...");
    }

    public void showLoadNetworkError() {
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mText.setText("\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5");
    }

    public void loadMoreComplete() {
        setVisibility(View.GONE);
    }

    /** Shows the spinner while loading, else hides the row. */
    public void isLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            loadMoreComplete();
        }
    }
}
