/*
 * Loads the next page of rewards at the list end, only while the fragment's needsRefresh flag is
 * set by lazyLoad.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class RedLoadMoreListener implements OnLoadMoreListener {

    final ActcuteMyRedFragment fragment;

    RedLoadMoreListener(ActcuteMyRedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if(fragment.needsRefresh){
            fragment.loadData();
        }
    }
}
