/*
 * Fragment that only inflates page_view_empty; its view, data and lazy-load hooks do nothing.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    @Override
    public final int getLayoutResId() {
        return R.layout.page_view_empty;
    }

    @Override
    public final void initView(View view) {}

    @Override
    public final void initData() {}

    @Override
    public final void lazyLoad() {}
}
