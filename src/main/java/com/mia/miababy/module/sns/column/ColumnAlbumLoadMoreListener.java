/*
 * Loads the next page of the activity's album when the list asks for more, and does nothing once
 * the activity's hasMore flag is false.
 */
package com.mia.miababy.module.sns.column;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ColumnAlbumLoadMoreListener implements OnLoadMoreListener{
    final ColumnAlbumActivity activity;

    ColumnAlbumLoadMoreListener(ColumnAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if(activity.hasMore){
            activity.loadPage(activity.page);
        }
    }
}
