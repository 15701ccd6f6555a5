/*
 * Asks the search result screen for its next page when the list reaches its end, as long as
 * noMoreData is not set; loadPage's guard drops repeated calls during a request.
 */
package com.mia.miababy.module.parenting.caneat.search;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SearchResultLoadMoreListener implements OnLoadMoreListener {

    final CaneatSearchReultActivity activity;

    SearchResultLoadMoreListener(CaneatSearchReultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if(!activity.noMoreData) {
            activity.loadPage(activity.pageIndex);
        }
    }
}
