package com.mia.miababy.uiwidget.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshHeaderBase;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The app's pull-to-refresh header: a spinner, the pull state and an optional slogan line,
 * in a grey (default), white or red theme.
 */
public class PullToRefreshHeader extends PullToRefreshHeaderBase {
    private final ProgressBar mProgress;
    private final TextView mStateText;
    private final TextView mSloganText;

    public PullToRefreshHeader(Context context) {
        this(context, null);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(0, padding, 0, padding);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(View.GONE);
        layout.addView(mProgress, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        mStateText = new TextView(context);
        mStateText.setGravity(Gravity.CENTER);
        layout.addView(mStateText);
        mSloganText = new TextView(context);
        mSloganText.setGravity(Gravity.CENTER);
        mSloganText.setVisibility(View.GONE);
        layout.addView(mSloganText);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setShowGrayTheme();
    }

    public void setHeaderSlogan(int resId) {
        setHeaderSlogan(getContext().getString(resId));
    }

    public void setHeaderSlogan(String slogan) {
        mSloganText.setText(slogan);
        mSloganText.setVisibility(slogan == null || slogan.length() == 0 ? View.GONE : View.VISIBLE);
    }

    private void setShowGrayTheme() {
        setBackgroundColor(Color.TRANSPARENT);
        mStateText.setTextColor(0xFF999999);
        mSloganText.setTextColor(0xFF999999);
    }

    public void setShowWhiteTheme() {
        setBackgroundColor(Color.WHITE);
        mStateText.setTextColor(0xFF999999);
        mSloganText.setTextColor(0xFF999999);
    }

    public void setShowRedTheme() {
        setBackgroundColor(0xFFFF4B6E);
        mStateText.setTextColor(Color.WHITE);
        mSloganText.setTextColor(Color.WHITE);
    }

    @Override
    protected void onReleaseToRefresh(boolean canRelease) {
        mStateText.setText(canRelease ? "松开刷新" : "下拉刷新");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgress.setVisibility(View.GONE);
        mStateText.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgress.setVisibility(View.VISIBLE);
        mStateText.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgress.setVisibility(View.GONE);
    }
}
