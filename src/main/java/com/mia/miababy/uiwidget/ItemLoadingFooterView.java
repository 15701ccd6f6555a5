/*
 * Footer that inflates a layout containing an ItemLoadingView and exposes it through getPageView,
 * so callers can drive loading, empty and error states from a list footer. It gives the page view
 * 60dp of top and bottom padding and clears the drawables around its network-error text.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class ItemLoadingFooterView extends FrameLayout {
    private ItemLoadingView mPageView;

    public ItemLoadingFooterView(Context context) {
        super(context);
        initView();
    }

    public ItemLoadingFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemLoadingFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_miyagroup_listview_pagerview, this);
        mPageView = (ItemLoadingView) findViewById(R.id.page_view);
        int padding = UiUtils.dpToPx(60);
        mPageView.setPadding(0, padding, 0, padding);
        TextView errorTip = (TextView) findViewById(R.id.page_view_network_error_text);
        // Zero ids remove all four compound drawables, leaving only the error text.
        errorTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public ItemLoadingView getPageView() {
        return mPageView;
    }

}
