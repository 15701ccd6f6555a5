/*
 * Load-more hook for the message detail list: asks the fragment for the next page unless its
 * loadingMore flag says the last page came back empty.
 */
package com.mia.miababy.module.personal.message;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class NewsDetailLoadMoreListener
        implements OnLoadMoreListener {

    final NewsDetailListFragment fragment;

    NewsDetailLoadMoreListener(NewsDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore()
    {
        if(!fragment.loadingMore)
            fragment.loadNews();
    }
}
