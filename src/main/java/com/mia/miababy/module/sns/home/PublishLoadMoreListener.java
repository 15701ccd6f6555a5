package com.mia.miababy.module.sns.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * The end of the user's own subjects asks for the next page.
 */
final class PublishLoadMoreListener implements OnLoadMoreListener {
    final MYGroupPublishFragment fragment;

    PublishLoadMoreListener(MYGroupPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.requestData();
    }
}
