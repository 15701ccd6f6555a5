/*
 * Load-more hook for KnowledgeCollectionFragment. It requests the next page with the fragment's
 * collectTypeCode unless the last response set noMoreData. loadPage itself ignores the call while
 * a request is in flight.
 */
package com.mia.miababy.module.yuer.knowledge.favorite;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class CollectionLoadMoreListener implements OnLoadMoreListener {
    final  KnowledgeCollectionFragment fragment;

    CollectionLoadMoreListener(KnowledgeCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if(!fragment.noMoreData) {
            fragment.loadPage(fragment.collectTypeCode);
        }
    }
}
