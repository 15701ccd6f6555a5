/*
 * Load-more listener for MiBeanPlayFragment: it requests the fragment's current page unless the
 * loaded flag is set, which stops further paging requests.
 */
package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MiBeanPlayLoadMoreListener implements OnLoadMoreListener {
    final MiBeanPlayFragment fragment;

    MiBeanPlayLoadMoreListener(MiBeanPlayFragment miBeanPlayFragment) {
        this.fragment = miBeanPlayFragment;
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.loaded) {
            this.fragment.loadPage(this.fragment.page);
        }
    }
}
