/*
 * Pull-to-refresh hook. Unless a request is pending, it resets the fragment's pageIndex to 1 and
 * reloads, so the response replaces the list.
 */
package com.mia.miababy.module.yuer.knowledge.favorite;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class CollectionRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final  KnowledgeCollectionFragment fragment;

    CollectionRefreshListener(KnowledgeCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        // Checking loading before the reset keeps a refresh from changing the page number under a
        // pending load-more request.
        if(fragment.loading) {
            return;
        }
        fragment.pageIndex = 1;
        fragment.loadPage(fragment.collectTypeCode);
    }
}
