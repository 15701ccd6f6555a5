/*
 * Turns the list's load-more event into a fragment request for the "next" page.
 */
package com.mia.miababy.module.headline;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class HeadLineLoadMoreListener implements OnLoadMoreListener {
    final HeadLineHomeFragment fragment;

    HeadLineLoadMoreListener(HeadLineHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.loadPage("next");
    }
}
