package com.mia.miababy.fragment;

import android.view.View;

/**
 * Base of the older fragments: their layout, view lookup, listeners and first load under the names
 * they use, run by the current base fragment in its order (the layout once, then the views and the
 * listeners, then the first load when the page is first shown).
 */
public abstract class BaseFragment extends com.mia.miababy.module.base.BaseFragment {

    public abstract int getContentLayout();

    public abstract void findViews(View view);

    public abstract void setListeners();

    public abstract void process();

    @Override
    public int getLayoutResId() {
        return getContentLayout();
    }

    @Override
    public void initView(View contentView) {
        findViews(contentView);
    }

    @Override
    public void initData() {
        setListeners();
    }

    @Override
    public void lazyLoad() {
        process();
    }

    /** Whether the first load has run, that is whether the page has been shown. */
    public final boolean getLazyLoadStatus() {
        return isDataLoaded();
    }

    public void scrollToTop() {
    }
}
