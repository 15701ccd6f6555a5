/*
 * Load-more handler for the channel list; it requests the fragment's current page in "next" mode
 * unless hasLoaded shows the last reply brought no content.
 */
package com.mia.miababy.module.sns.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class GroupChannelLoadMoreListener implements OnLoadMoreListener {

    final MYGroupChannelFragment fragment;

    GroupChannelLoadMoreListener(MYGroupChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if(!this.fragment.hasLoaded) {
            this.fragment.loadPage(this.fragment.page, "next");
        }
    }
}
