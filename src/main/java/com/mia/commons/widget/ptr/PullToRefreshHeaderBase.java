package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The header shown above a pull-to-refresh list while it is pulled and while it refreshes.
 */
public abstract class PullToRefreshHeaderBase extends FrameLayout implements PtrUIHandler {

    public PullToRefreshHeaderBase(Context context) {
        super(context);
    }

    public PullToRefreshHeaderBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pull went past (or back under) the point where letting go refreshes. */
    protected void onReleaseToRefresh(boolean canRelease) {
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            onReleaseToRefresh(indicator.isOverOffsetToRefresh());
        }
    }

    /** Header used when the app gives no maker of its own: one line of text. */
    static final class DefaultHeader extends PullToRefreshHeaderBase {
        private final TextView mText;

        DefaultHeader(Context context) {
            super(context);
            int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
            mText = new TextView(context);
            mText.setGravity(Gravity.CENTER);
            mText.setPadding(0, padding, 0, padding);
            addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onReleaseToRefresh(boolean canRelease) {
            mText.setText(canRelease ? "release to refresh" : "pull to refresh");
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            mText.setText("loading...");
        }
    }
}
