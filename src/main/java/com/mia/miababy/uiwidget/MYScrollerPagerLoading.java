package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.commons.widget.PageLoadingView;

/**
 * The loading view of a page in the home pager (layout home_recommend_fragment): loading, content
 * and network error of the page's list, as PageLoadingView shows them.
 */
public class MYScrollerPagerLoading extends PageLoadingView {

    public MYScrollerPagerLoading(Context context) {
        super(context);
    }

    public MYScrollerPagerLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
