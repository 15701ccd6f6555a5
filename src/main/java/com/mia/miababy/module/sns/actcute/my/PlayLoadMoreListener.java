/*
 * Loads the next page of personal subjects at the list end, unless the fragment's empty flag shows
 * that a previous page came back empty.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class PlayLoadMoreListener implements OnLoadMoreListener {

    final ActcuteMyPlayFragment fragment;

    PlayLoadMoreListener(ActcuteMyPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if(fragment.empty){
            return;
        }
        fragment.loadData();
    }
}
